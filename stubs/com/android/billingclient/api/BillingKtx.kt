// Stand-in for Google Play Billing, written for this project (not the real library).
package com.android.billingclient.api

import e.h_2
import e.n_2
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    suspendCancellableCoroutine { cont ->
        consumeAsync(params) { result, token -> if (cont.isActive) cont.resume(ConsumeResult(result, token)) }
    }

/**
 * A null list arrives empty, unlike the real ktx, which keeps null.
 */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCancellableCoroutine { cont ->
        querySkuDetailsAsync(params) { result, list -> if (cont.isActive) cont.resume(n_2(result as h_2, list)) }
    }
