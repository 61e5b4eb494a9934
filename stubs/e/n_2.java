// Stand-in for Google Play Billing, written for this project (not the real library).
package e;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResult;
import java.util.List;

public class n_2 extends SkuDetailsResult {
    public final h_2 a;
    public final List<SkuDetails> b;

    /**
     * A null list becomes empty here; Play Billing's SkuDetailsResult keeps null.
     */
    public n_2(h_2 result, List<SkuDetails> list) { a = result; b = list == null ? List.of() : list; }

    @Override public BillingResult getBillingResult() { return a; }

    @Override public List<SkuDetails> getSkuDetailsList() { return b; }
}
