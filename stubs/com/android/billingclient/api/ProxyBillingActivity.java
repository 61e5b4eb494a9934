// Stand-in for Google Play Billing, written for this project (not the real library).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/** Started with a "BUY_INTENT" extra; the stand-in has no purchase screen, so it just closes. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
