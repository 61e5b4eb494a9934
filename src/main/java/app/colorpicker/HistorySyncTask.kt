package app.colorpicker

import com.android.billingclient.api.PurchaseHistoryRecord
import garmetix.palette.Ac

/**
 * Runs LicenseManager.handlePurchaseHistory with the records list exactly as passed in.
 */
class HistorySyncTask(
    private val activity: Ac,
    private val records: List<PurchaseHistoryRecord>
) {
    suspend fun run() {
        LicenseManager.handlePurchaseHistory(activity, records)
    }
}
