// Stand-in for Google Play Billing, written for this project (not the real library).
package e;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The billing client. Connects at once, owns nothing unless a test adds purchases, knows the app's
 * products, and never completes a purchase on its own. State is static so the app and tests share it.
 */
public class c_2 extends BillingClient {
    // Test hooks: only tests use these.
    /** Response code of the buy-intent request; 3 (BILLING_UNAVAILABLE) by default, 0 opens the (empty) purchase screen. */
    public static volatile int launchResponse = 3;

    private static final List<PurchaseHistoryRecord> history = new ArrayList<>();
    private static final Set<String> acknowledged = new HashSet<>();
    private static int tokens;
    private static c_2 latest;

    /** Adds a purchase history record for productId (owned from now on) and returns its generated token. */
    public static synchronized String addPurchase(String productId, long purchaseTimeMs) {
        String token = "token-" + productId + "-" + ++tokens;
        history.add(record(PurchaseHistoryRecord.class, productId, purchaseTimeMs, token));
        return token;
    }

    /**
     * Completes a purchase as Play would: adds it to the history and, on the main thread, tells the
     * latest built client's PurchasesUpdatedListener OK with one purchased, unacknowledged Purchase.
     * Returns the purchase token.
     */
    public static String completePurchase(String productId, long purchaseTimeMs) {
        c_2 client;
        String token;
        synchronized (c_2.class) {
            client = latest;
            if (client == null) throw new IllegalStateException("No BillingClient has been built");
            token = addPurchase(productId, purchaseTimeMs);
        }
        Purchase purchase = record(Purchase.class, productId, purchaseTimeMs, token);
        client.c.post(() -> { if (client.listener != null) client.listener.onPurchasesUpdated(w_2.j, List.of(purchase)); });
        return token;
    }

    /** True once the app acknowledged the purchase with this token. */
    public static synchronized boolean isAcknowledged(String token) { return acknowledged.contains(token); }

    /** Forgets all purchases, acknowledgements and the latest client, and sets launchResponse back to 3. */
    public static synchronized void reset() {
        history.clear();
        acknowledged.clear();
        tokens = 0;
        latest = null;
        launchResponse = 3;
    }

    private static final Map<String, String[]> CATALOGUE = Map.of(
            "wk", new String[]{"Week Pass", "$0.99"}, "mn", new String[]{"Month Pass", "$1.99"},
            "yr", new String[]{"Year Pass", "$4.99"}, "lt", new String[]{"Perpetual License", "$9.99"},
            "xwk", new String[]{"Week Pass", "$0.99"}, "xmn", new String[]{"Month Pass", "$1.99"},
            "xyr", new String[]{"Year Pass", "$4.99"}, "xlt", new String[]{"Perpetual License", "$9.99"});

    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "billing-stand-in");
        t.setDaemon(true);
        return t;
    });

    /** Library version. */
    public final String b = "5.0.0";
    /** Main-thread handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    /** Application context. */
    public final Context e_3;
    /** Feature support as a current Play Store reports it; q = enablePendingPurchases was called. */
    public boolean h = true, j = true, k_3 = true, m = true, n = true, o = true, p = true, q, r;

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    public c_2(Context context, PurchasesUpdatedListener listener, boolean pendingPurchases) {
        Context app = context.getApplicationContext();
        e_3 = app != null ? app : context;
        this.listener = listener;
        q = pendingPurchases;
        synchronized (c_2.class) { latest = this; }
    }

    /** isReady. */
    public boolean b() { return ready; }

    @Override public boolean isReady() { return b(); }

    /** Reports a result to the PurchasesUpdatedListener (no purchases) on the main thread. */
    public void d(h_2 result) {
        c.post(() -> { if (listener != null) listener.onPurchasesUpdated(result, null); });
    }

    /** Runs the callable on a background thread. */
    public Future<?> f(Callable<?> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        // timeoutMs, onTimeout and handler are ignored, so onTimeout never runs here.
        return executor.submit(callable);
    }

    @Override public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        c.post(() -> stateListener.onBillingSetupFinished(w_2.j));
    }

    @Override public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> copy;
        // Lists every added record; Play Billing returns only the latest purchase per product.
        synchronized (c_2.class) { copy = "inapp".equals(skuType) ? new ArrayList<>(history) : new ArrayList<>(); }
        c.post(() -> historyListener.onPurchaseHistoryResponse(w_2.j, copy));
    }

    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        synchronized (c_2.class) { acknowledged.add(params.getPurchaseToken()); }
        // Answers at once on the caller's thread; Play Billing answers later on the main thread.
        ackListener.onAcknowledgePurchaseResponse(w_2.j);
    }

    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        String token = params.getPurchaseToken();
        // Consuming removes the record here; Play Billing's history still lists consumed
        // purchases.
        synchronized (c_2.class) { history.removeIf(rec -> rec.getPurchaseToken().equals(token)); }
        // Answers at once on the caller's thread; Play Billing answers later on the main thread.
        consumeListener.onConsumeResponse(w_2.j, token);
    }

    @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener skuListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            String[] product = CATALOGUE.get(sku);
            if (product == null) continue;
            try {
                list.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", "inapp")
                        .put("title", product[0]).put("price", product[1])
                        .put("packageName", e_3.getPackageName()).toString()));
            } catch (JSONException ex) {
                throw new IllegalStateException(ex);
            }
        }
        // Answers at once on the caller's thread; Play Billing answers later on the main thread.
        skuListener.onSkuDetailsResponse(w_2.j, list);
    }

    /** The stand-in Play Store's answer to a buy-intent request (see launchResponse). */
    Bundle buyIntentResponse() {
        int code = launchResponse;
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", code == 0 ? "" : "Purchases are not available in this stand-in.");
        if (code == 0) {
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(e_3, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        }
        return bundle;
    }

    private static <T> T record(Class<T> type, String productId, long timeMs, String token) {
        try {
            String json = new JSONObject().put("productId", productId).put("purchaseTime", timeMs)
                    .put("purchaseToken", token).put("purchaseState", 0).put("acknowledged", false).toString();
            return type == Purchase.class ? type.cast(new Purchase(json, "")) : type.cast(new PurchaseHistoryRecord(json, ""));
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
