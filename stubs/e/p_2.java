// Stand-in for Google Play Billing, written for this project (not the real library).
package e;

import android.os.Bundle;
import java.util.concurrent.Callable;

/** Buy-intent request with extra params; answered by the stand-in "Play Store". */
public class p_2 implements Callable<Bundle> {
    private final c_2 client;

    public p_2(c_2 client, int apiVersion, String productId, String skuType, g_2 params, Bundle extras) { this.client = client; }

    @Override public Bundle call() { return client.buyIntentResponse(); }
}
