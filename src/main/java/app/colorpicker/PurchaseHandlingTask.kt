package app.colorpicker

import com.android.billingclient.api.Purchase
import garmetix.palette.Ac
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PurchaseHandlingTask(
    private val activity: Ac,
    private val purchases: List<Purchase>
) : suspend (CoroutineScope) -> Unit {
    /** Java launches the task as a coroutine block; the continuation argument is not used. */
    constructor(activity: Ac, purchases: List<Purchase>, continuation: Continuation<*>?) : this(activity, purchases)

    override suspend fun invoke(scope: CoroutineScope) = run()

     suspend fun run() {
        // Runs LicenseManager.updatePurchases with the purchases list exactly as passed in.
        LicenseManager.updatePurchases(activity, purchases)
    }
}
