package app.colorpicker

import garmetix.palette.Ac
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FlagUpdateTask(
    private val activity: Ac,
    private val state: Int
) : suspend (CoroutineScope) -> Unit {
    /** Java launches the task as a coroutine block with the failed result; the continuation is not used. */
    constructor(activity: Ac, result: BillingResult, continuation: Continuation<*>?) : this(activity, result.responseCode)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Same call as ChannelStateTask, but with tag "h" instead of "a".
        LicenseManager.showBillingStatus(activity, state, "h")
    }
}
