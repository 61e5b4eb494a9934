// Stand-in for Google Play Billing, written for this project (not the real library).
package e;

import android.os.Bundle;
import java.util.concurrent.Callable;

/** Plain buy-intent request; answered by the stand-in "Play Store". */
public class q_2 implements Callable<Bundle> {
    private final c_2 client;

    public q_2(c_2 client, String productId, String skuType, int unused) { this.client = client; }

    @Override public Bundle call() { return client.buyIntentResponse(); }
}
