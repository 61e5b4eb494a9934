// Stand-in for Google Play Billing, written for this project (not the real library).
package com.android.billingclient.api;

public abstract class BillingResult {
    public abstract int getResponseCode();
    public abstract String getDebugMessage();
}
