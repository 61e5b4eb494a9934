// Stand-in for Google Play Billing, written for this project (not the real library).
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        json = new JSONObject(originalJson);
    }

    /** 1 = purchased (JSON 0), 2 = pending (JSON 4), 0 = unspecified. */
    public int getPurchaseState() {
        return switch (json.optInt("purchaseState", -1)) {
            case 0 -> 1;
            case 4 -> 2;
            default -> 0;
        };
    }

    /**
     * Without productId this gives [""]; Play Billing gives an empty list.
     */
    public List<String> getProducts() { return List.of(json.optString("productId")); }

    public long getPurchaseTime() { return json.optLong("purchaseTime"); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged"); }

    public String getPurchaseToken() { return json.optString("purchaseToken"); }
}
