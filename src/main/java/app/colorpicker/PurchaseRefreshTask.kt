/*
 * Validates the license for one purchase id, passing the purchase time of the record the collector
 * currently holds.
 */
package app.colorpicker

import com.android.billingclient.api.PurchaseHistoryRecord
import garmetix.palette.Ac

class PurchaseRefreshTask(
    private val activity: Ac,
    private val purchaseId: String,
    private val collector: RecordCollector<PurchaseHistoryRecord>
) {
     suspend fun run() {
        val expiry = collector.value.purchaseTime
        LicenseManager.validateLicense(activity, purchaseId, expiry, true)
    }
}
