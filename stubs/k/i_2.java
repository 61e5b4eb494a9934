// Stand-in for Google Play Billing, written for this project (not the real library).
package k;

import android.os.Bundle;
import android.util.Log;

/** Bundle and logging helpers. */
public final class i_2 {
    public static int a = 3;

    private i_2() {}

    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void f(String tag, String msg) { Log.w(tag, msg); }

    public static void g(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }
}
