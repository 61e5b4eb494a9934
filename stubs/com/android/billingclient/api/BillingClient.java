// Stand-in for Google Play Billing, written for this project (not the real library).
package com.android.billingclient.api;

import android.content.Context;

public abstract class BillingClient extends androidx.lifecycle.a_2 {
    public static Builder newBuilder(Context context) { return new Builder(context); }

    public abstract boolean isReady();
    public abstract void startConnection(BillingClientStateListener listener);
    public abstract void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener);
    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);
    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);
    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) { this.context = context; }

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases() { pendingPurchases = true; return this; }

        /**
         * Builds even with a null listener, where the real library throws
         * IllegalArgumentException.
         */
        public BillingClient build() { return new e.c_2(context, listener, pendingPurchases); }
    }
}
