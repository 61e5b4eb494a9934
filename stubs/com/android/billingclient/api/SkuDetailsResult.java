// Stand-in for Google Play Billing, written for this project (not the real library).
package com.android.billingclient.api;

import java.util.List;

public abstract class SkuDetailsResult {
    public abstract BillingResult getBillingResult();
    public abstract List<SkuDetails> getSkuDetailsList();
}
