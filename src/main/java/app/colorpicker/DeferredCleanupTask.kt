package app.colorpicker

import garmetix.palette.Ac

class DeferredCleanupTask(
    private val activity: Ac
) {
     /**
      * Queries SKU details first so that ini can use them; does nothing more if no screen
      * is pending.
      */
     suspend fun run() {
        LicenseManager.querySkuDetails()
        activity.pendingScreen?.ini()
    }
}
