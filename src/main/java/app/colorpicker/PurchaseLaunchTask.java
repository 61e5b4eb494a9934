/*
 * Runs one step of a coroutine that starts a purchase for the product shown in a selected upgrade
 * option. It wraps that option's SkuDetails in a one-element list, validates it, and fills a
 * flow-parameter object. It then takes the shared client from LicenseManager and runs a chain of
 * capability checks before packing a Bundle of purchase extras. That bundle goes to a background
 * request whose response must arrive within 5000 ms; on success the returned pending intent is
 * started through ProxyBillingActivity. Failure paths pass their result to the client's d method,
 * and a final result code of 0 sets LicenseManager.skipNextCheck.
 */
package app.colorpicker;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Coroutine body that keeps the option view and panel it acts on; b and h build fresh copies bound
 * to a new continuation.
 */
@v.e_2(c = "garmetix.prcl.Bv$Op$1$1", f = "bv.kt", l = {}, m = "invokeSuspend")
public final class PurchaseLaunchTask extends v.h_2 implements a0.p_2 {
    // Supplies, through getSd(), the SkuDetails to buy.
    public final UpgradePanel.ProductOptionView holder;
    // Supplies, through getA(), the Activity that starts the purchase screen and whose intent is
    // read for a proxy package.
    public final UpgradePanel client;

    // Builds the billing flow parameters for the selected SKU and launches the purchase flow.
    @Override
    public final Object d(Object result) {
        m.e_2.q(result);
        SkuDetails sd = this.holder.getSd();
        ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<>();
        skuDetailsParamsList.add(sd);
        // The list was just given one element, so hasDetails is true here and the block for more
        // than one item is skipped.
        boolean hasDetails = !skuDetailsParamsList.isEmpty();
        if (!hasDetails) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (!hasDetails) {
            throw null;
        }
        // A null from getSd() is rejected here with an IllegalArgumentException instead of failing
        // later on firstSku.
        if (skuDetailsParamsList.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        }
        // With several items, each type must equal the first one's, and each package string must
        // equal the first one's, unless either SKU has type "play_pass_subs".
        if (skuDetailsParamsList.size() > 1) {
            SkuDetails sku = skuDetailsParamsList.get(0);
            String productType = sku.b();
            int size = skuDetailsParamsList.size();
            for (int index = 0; index < size; index++) {
                SkuDetails otherSku = skuDetailsParamsList.get(index);
                if (!productType.equals("play_pass_subs") && !otherSku.b().equals("play_pass_subs") && !productType.equals(otherSku.b())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String packageName = sku.c();
            int packageCheckSize = skuDetailsParamsList.size();
            for (int index = 0; index < packageCheckSize; index++) {
                SkuDetails otherSku = skuDetailsParamsList.get(index);
                if (!productType.equals("play_pass_subs") && !otherSku.b().equals("play_pass_subs") && !packageName.equals(otherSku.c())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        e.g_2 billingFlowParamsBuilder = new e.g_2();
        // Field a becomes true when the first SKU's c() is non-empty; a true a alone later routes
        // to the extra-params check, so such a SKU needs clientImpl.j.
        billingFlowParamsBuilder.a = hasDetails && !skuDetailsParamsList.get(0).c().isEmpty();
        billingFlowParamsBuilder.b = null;
        billingFlowParamsBuilder.c = null;
        boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldSku && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        e.g_2.b_2 subscriptionUpdate = new e.g_2.b_2();
        subscriptionUpdate.a = null;
        subscriptionUpdate.b = 0;
        billingFlowParamsBuilder.d = subscriptionUpdate;
        // A new ArrayList, so later changes to the local list do not reach the parameters.
        billingFlowParamsBuilder.f = new ArrayList<>(skuDetailsParamsList);
        billingFlowParamsBuilder.g = false;
        k.r_2 emptyIterator = k.t_2.d;
        billingFlowParamsBuilder.e = k.b_2.g;
        androidx.lifecycle.a_2 billingClient = LicenseManager.getBillingClient();
        Activity activity = this.client.getA();
        // Assumes the shared client is an e.c_2; any other type throws ClassCastException here.
        e.c_2 clientImpl = (e.c_2) billingClient;
        e.h_2 billingResult;
        // Labeled block: every failure path sets billingResult and breaks out, so the code after
        // it reads exactly one result.
        launch: {
            // When clientImpl.b() is false no request is made; e.w_2.k is passed to the client and
            // becomes the result.
            if (!clientImpl.b()) {
                billingResult = e.w_2.k;
                clientImpl.d(billingResult);
            } else {
                ArrayList<SkuDetails> skuList = new ArrayList<>();
                skuList.addAll(billingFlowParamsBuilder.f);
                k.t_2 productDetailsList = billingFlowParamsBuilder.e;
                Iterator<SkuDetails> skuIterator = skuList.iterator();
                // Only the first SKU supplies productId and skuType; firstProduct stays null when
                // the product list is empty.
                SkuDetails firstSku = skuIterator.hasNext() ? skuIterator.next() : null;
                k.r_2 productIterator = (k.r_2) productDetailsList.listIterator(0);
                e.g_2.a_2 firstProduct = (e.g_2.a_2) (productIterator.hasNext() ? productIterator.next() : null);
                if (firstSku == null) {
                    throw null;
                }
                String productId = firstSku.b.optString("productId");
                String skuType = firstSku.b();
                // The checks run in order and the first unmet one ends the flow: "subs" type needs
                // h, any extra parameter needs j, more than one item needs o, a non-empty product
                // list needs p. For a "subs" SKU with a non-empty package string, both h and j
                // must be true.
                if (skuType.equals("subs") && !clientImpl.h) {
                    k.i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                    billingResult = e.w_2.m;
                    clientImpl.d(billingResult);
                } else if ((billingFlowParamsBuilder.b != null || billingFlowParamsBuilder.c != null || billingFlowParamsBuilder.d.b != 0 || billingFlowParamsBuilder.a || billingFlowParamsBuilder.g) && !clientImpl.j) {
                    k.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingResult = e.w_2.g;
                    clientImpl.d(billingResult);
                } else if (skuList.size() > 1 && !clientImpl.o) {
                    k.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                    billingResult = e.w_2.o;
                    clientImpl.d(billingResult);
                } else if (!productDetailsList.isEmpty() && !clientImpl.p) {
                    k.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    billingResult = e.w_2.q;
                    clientImpl.d(billingResult);
                } else {
                    Future future;
                    // With j set the detailed bundle request is built; otherwise e.q_2 is sent
                    // with only the product id and type.
                    if (clientImpl.j) {
                        boolean supportsPendingPurchases = clientImpl.k_3;
                        boolean pendingPurchasesEnabled = clientImpl.q;
                        boolean alternativeBillingEnabled = clientImpl.r;
                        String libraryVersion = clientImpl.b;
                        int loggerState = k.i_2.a;
                        // Optional keys are added only for values that are set, so an unset option
                        // leaves no entry in the bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = billingFlowParamsBuilder.d.b;
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(billingFlowParamsBuilder.b)) {
                            bundle.putString("accountId", billingFlowParamsBuilder.b);
                        }
                        if (!TextUtils.isEmpty(billingFlowParamsBuilder.c)) {
                            bundle.putString("obfuscatedProfileId", billingFlowParamsBuilder.c);
                        }
                        if (billingFlowParamsBuilder.g) {
                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace",
                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(billingFlowParamsBuilder.d.a)) {
                            bundle.putString("oldSkuPurchaseToken", billingFlowParamsBuilder.d.a);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("originalExternalTransactionId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null);
                        }
                        // Pending purchases are flagged only when both client flags are true.
                        if (supportsPendingPurchases && pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (alternativeBillingEnabled) {
                            bundle.putBoolean("enableAlternativeBilling", true);
                        }
                        List productList;
                        // Each SKU adds one entry, empty or zero where absent, to the offer token,
                        // offer id, offer type and doc id lists, keeping their indices aligned;
                        // skuDetailsTokens skips empty tokens. A list is attached only if at least
                        // one of its entries is non-empty or non-zero.
                        if (!skuList.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            boolean hasOfferIdTokens = false;
                            boolean hasOfferIds = false;
                            boolean hasOfferTypes = false;
                            boolean hasSerializedDocIds = false;
                            for (SkuDetails skuDetails : skuList) {
                                if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(skuDetails.b.optString("skuDetailsToken"));
                                }
                                String offerIdToken = skuDetails.b.optString("offerIdToken");
                                // Falls back to the "offer_id_token" key when "offerIdToken" is
                                // empty.
                                if (offerIdToken.isEmpty()) {
                                    offerIdToken = skuDetails.b.optString("offer_id_token");
                                }
                                String offerId = skuDetails.b.optString("offer_id");
                                int offerType = skuDetails.b.optInt("offer_type");
                                String serializedDocId = skuDetails.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferIds |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(offerType);
                                hasOfferTypes |= offerType != 0;
                                hasSerializedDocIds |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIds.add(serializedDocId);
                            }
                            productList = productDetailsList;
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (hasOfferIdTokens) {
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferIds) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferTypes) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocIds) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            // The first SKU travels to the request as productId; only the rest go
                            // here. With three SKUs, indices 1 and 2 fill lists of capacity 2.
                            if (skuList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                for (int index = 1; index < skuList.size(); index++) {
                                    additionalSkus.add(skuList.get(index).b.optString("productId"));
                                    additionalSkuTypes.add(skuList.get(index).b());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            productList = productDetailsList;
                            ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                            ArrayList<String> detailsTokens = new ArrayList<>();
                            ArrayList<String> offerTokens = new ArrayList<>();
                            if (productList.size() > 0) {
                                throw null;
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                            if (!detailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        // If an offer token list was attached and clientImpl.m is false, the flow
                        // stops with e.w_2.p before any request is sent.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.m) {
                            billingResult = e.w_2.p;
                            clientImpl.d(billingResult);
                            break launch;
                        }
                        boolean hasPackageName;
                        // hasPackageName feeds the version choice below and is true only when the
                        // first SKU's c() is non-empty.
                        if (!TextUtils.isEmpty(firstSku.c())) {
                            bundle.putString("skuPackageName", firstSku.c());
                            hasPackageName = true;
                        } else {
                            if (firstProduct != null) {
                                throw null;
                            }
                            hasPackageName = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // A PROXY_PACKAGE extra on the launching activity's intent is forwarded
                        // along with that package's version name, or "package not found" when the
                        // package manager cannot resolve it; a null intent is only logged.
                        Intent activityIntent = activity.getIntent();
                        if (activityIntent == null) {
                            k.i_2.f("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", proxyPackage);
                            try {
                                bundle.putString("proxyPackageVersion",
                                        clientImpl.e_3.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException ex) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // The first match wins: 17 if p is set and the product list is non-empty,
                        // else 15 if n is set and a package name was sent, else 9 if k_3 is set,
                        // else 6. For example, p false, n true, hasPackageName false and k_3 true
                        // gives 9.
                        int apiVersion = clientImpl.p && !productList.isEmpty() ? 17 : clientImpl.n && hasPackageName ? 15 : clientImpl.k_3 ? 9 : 6;
                        // The request runs through clientImpl.f with a 5000 argument and the
                        // client's c; its Future is awaited below.
                        future = clientImpl.f(new e.p_2(clientImpl, apiVersion, productId, skuType, billingFlowParamsBuilder, bundle), 5000L, null, clientImpl.c);
                    } else {
                        future = clientImpl.f(new e.q_2(clientImpl, productId, skuType, 0), 5000L, null, clientImpl.c);
                    }
                    try {
                        // Waits at most 5000 ms; a timeout or cancellation reports e.w_2.l, any
                        // other exception reports e.w_2.k, and neither starts an activity.
                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = k.i_2.a(response, "BillingClient");
                        String debugMessage = k.i_2.d(response, "BillingClient");
                        // A non-zero code becomes a new result carrying that code and the
                        // response's debug message.
                        if (responseCode != 0) {
                            k.i_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            billingResult = new e.h_2();
                            billingResult.a = responseCode;
                            billingResult.b = debugMessage;
                            clientImpl.d(billingResult);
                            break launch;
                        }
                        // The response's "BUY_INTENT" pending intent is handed to
                        // ProxyBillingActivity; once that activity is started, the result is
                        // e.w_2.j.
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                        activity.startActivity(intent);
                    } catch (TimeoutException | CancellationException ex) {
                        k.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                        billingResult = e.w_2.l;
                        clientImpl.d(billingResult);
                        break launch;
                    } catch (Exception ex) {
                        k.i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                        billingResult = e.w_2.k;
                        clientImpl.d(billingResult);
                        break launch;
                    }
                    billingResult = e.w_2.j;
                }
            }
        }
        // The code comes from whichever path ended the labeled block.
        int resultCode = billingResult.a;
        float scale = ColorUtils.RAD_TO_DEG;
        // Only a successfully launched purchase flow sets the flag.
        if (resultCode == 0) {
            // The flag is a static field on LicenseManager; nothing here clears it.
            LicenseManager.skipNextCheck = true;
        }
        return r.e_2.a;
    }

    // Builds a new task bound to the given continuation and runs its body at once; the caller
    // receives the unit value whatever result the purchase produced.
    @Override
    public final Object h(Object scope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        PurchaseLaunchTask task = new PurchaseLaunchTask(this.holder, this.client, continuation);
        Object unit = r.e_2.a;
        task.d(unit);
        return unit;
    }

    // Passes the continuation to the superclass; holder and client are the references that b and h
    // copy into each new instance.
    public PurchaseLaunchTask(UpgradePanel.ProductOptionView holder, UpgradePanel client, kotlin.coroutines.Continuation<? super PurchaseLaunchTask> completion) {
        super(completion);
        this.holder = holder;
        this.client = client;
    }

    // Creates a fresh instance with the same holder and client for a new continuation, leaving
    // this one unchanged.
    @Override
    public final kotlin.coroutines.Continuation b(kotlin.coroutines.Continuation completion) {
        return new PurchaseLaunchTask(this.holder, this.client, completion);
    }
}
