package app.colorpicker

import com.android.billingclient.api.Purchase
import garmetix.palette.Ac

class PurchaseHandlingTask(
    private val activity: Ac,
    private val purchases: List<Purchase>
) {
     suspend fun run() {
        // Runs LicenseManager.handlePurchaseUpdate with the purchases list exactly as passed in.
        LicenseManager.handlePurchaseUpdate(activity, purchases)
    }
}
