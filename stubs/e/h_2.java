// Stand-in for Google Play Billing, written for this project (not the real library).
package e;

import com.android.billingclient.api.BillingResult;

public class h_2 extends BillingResult {
    public int a;
    public String b;

    public h_2() {}

    @Override public int getResponseCode() { return a; }

    @Override public String getDebugMessage() { return b; }
}
