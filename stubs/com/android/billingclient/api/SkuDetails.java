// Stand-in for Google Play Billing, written for this project (not the real library).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    /** The parsed JSON. */
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException { b = new JSONObject(json); }

    /** Price, e.g. "$0.99". */
    public String a() { return b.optString("price"); }

    /** SKU type, e.g. "inapp". */
    public String b() { return b.optString("type"); }

    /** Package name of the app the SKU belongs to. */
    public String c() { return b.optString("packageName"); }
}
