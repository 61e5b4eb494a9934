// Stand-in for Google Play Billing, written for this project (not the real library).
package e;

import com.android.billingclient.api.SkuDetails;
import java.util.ArrayList;

/** Billing flow parameters. */
public class g_2 {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public k.t_2 e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public g_2() {}

    /** Subscription update parameters. */
    public static class b_2 {
        public String a;
        public int b;

        public b_2() {}
    }

    /** Product details parameters (never filled in by the app). */
    public static class a_2 {}
}
