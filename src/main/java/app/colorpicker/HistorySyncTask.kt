package app.colorpicker

import com.android.billingclient.api.PurchaseHistoryRecord
import garmetix.palette.Ac
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs LicenseManager.updateFromHistory with the records list exactly as passed in.
 */
class HistorySyncTask(
    private val activity: Ac,
    private val records: List<PurchaseHistoryRecord>
) : suspend (CoroutineScope) -> Unit {
    /** Java launches the task as a coroutine block; the continuation argument is not used. */
    constructor(activity: Ac, records: List<PurchaseHistoryRecord>, continuation: Continuation<*>?) : this(activity, records)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        LicenseManager.updateFromHistory(activity, records)
    }
}
