/*
 * Forwards the stored state code to LicenseManager.showBillingStatus for the activity, tagged "a".
 */
package app.colorpicker

import garmetix.palette.Ac

class ChannelStateTask(
    private val activity: Ac,
    private val state: Int
) {
    suspend fun run() {
        LicenseManager.showBillingStatus(activity, state, "a")
    }
}
