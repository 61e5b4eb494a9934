// Stand-in for Google Play Billing, written for this project (not the real library).
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseHistoryRecord {
    private final JSONObject json;

    public PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        json = new JSONObject(originalJson);
    }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    /**
     * Without productId this gives [""]; Play Billing gives an empty list.
     */
    public List<String> getProducts() { return List.of(json.optString("productId")); }

    public String getPurchaseToken() { return json.optString("purchaseToken"); }
}
