package app.colorpicker

import garmetix.palette.Ac

class FlagUpdateTask(
    private val activity: Ac,
    private val state: Int
) {
    suspend fun run() {
        // Same call as ChannelStateTask, but with tag "h" instead of "a".
        LicenseManager.showBillingStatus(activity, state, "h")
    }
}
