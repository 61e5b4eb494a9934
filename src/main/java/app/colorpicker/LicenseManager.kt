/*
 * Tracks whether the app is licensed through Play Billing in-app purchases and keeps that state in
 * Prefs under UL, LI and EX, with the in-memory flag licensed alongside. On resume, if the stored
 * id isn't "lt" and the stored expiry has passed, startBillingSetup connects and passes the in-app
 * purchase history to BillingListener. Purchases reported later arrive through onPurchasesUpdated.
 * The flags processingPurchases and purchaseInProgress, plus checks against Prefs.currentActivity,
 * stop stale retries and callbacks from changing the license. Ids wk, mn and yr expire by
 * computeExpiry, while lt never expires.
 */
package app.colorpicker

import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import garmetix.palette.Ac
import java.util.ArrayList

object LicenseManager {
	@JvmField
	var licensed = false
	@JvmStatic
	lateinit var billingClient: BillingClient
	@JvmField
	var skipNextCheck = false
	var processingPurchases = false
	@JvmField
	var purchaseInProgress = false
	@JvmField
	val inAppResults = ArrayList<SkuDetailsResult>()
	@JvmField
	val subsResults = ArrayList<SkuDetailsResult>()
	@JvmField
	var skuMismatch = false

	fun onResume(activity: Ac) {
		// An early return here also leaves purchaseInProgress as it was.
		if (skipNextCheck) { skipNextCheck = false; return }
		// This is the only shown place that clears purchaseInProgress after updatePurchases sets
		// it.
		purchaseInProgress = false
		if (Prefs.prefs.getString("LI", "") != "lt" &&
			System.currentTimeMillis() > Prefs.prefs.getLong("EX", 0L)) startBillingSetup(activity)
	}

	@Suppress("DEPRECATION")
	@JvmStatic
	fun startBillingSetup(activity: Ac) {
		// Avoids reconnecting while updatePurchases is still looping.
		if (processingPurchases) return
		billingClient.startConnection(object : BillingClientStateListener {
			override fun onBillingSetupFinished(br: BillingResult) {
				// A code of 0 is OK; on any other code, showBillingStatus decides between retrying
				// and showing an error.
				if (br.responseCode == 0) {
					billingClient.queryPurchaseHistoryAsync("inapp") { result, records ->
						BillingListener(activity, 0).a(result as e.h_2, records)
					}
				} else {
					activity.launch(Dispatchers.IO) {
						showBillingStatus(activity, br.responseCode, "")
					}
				}
			}

			// Retries after 1.4 s, but only if this activity is still current and no purchase is
			// under way.
			override fun onBillingServiceDisconnected() {
				activity.launch(Dispatchers.IO) {
					delay(1400)
					if (activity == Prefs.currentActivity && !purchaseInProgress) {
						startBillingSetup(activity)
					}
				}
			}
		})
	}

	suspend fun updateFromHistory(activity: Ac, records: List<PurchaseHistoryRecord>?) {
		// A null list throws here.
		val li = records!!
		if (li.isEmpty()) {
			DeferredCleanupTask(activity).run()
			return
		}
		// Picks the newest record by purchaseTime; on a tie, the earlier one in the list is kept.
		var l: PurchaseHistoryRecord = li[0]
		for (p in li) {
			if (p.purchaseTime > l.purchaseTime) { l = p }
		}
		val id = l.products[0]
		val token = l.purchaseToken
		// Lifetime "lt" purchases skip this branch because they have no expiry.
		if (id != "lt" && System.currentTimeMillis() >= computeExpiry(id, l.purchaseTime)) {
			// an expired purchase token is consumed once and then remembered in EL
			val locked = Prefs.prefs.getString("EL", "")!!.split(" ") as MutableList<String>
			var code = -1
			// A token already listed in EL is not consumed again, and code stays -1.
			if (token !in locked) {
				val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
				code = billingClient.consumePurchase(params).billingResult.responseCode
				// Both 0 (OK) and 8 (item not owned) mark the token as handled.
				if (code in listOf(0, 8)) {
					val e = Prefs.prefs.edit()
					e.putString("EL", locked.joinToString(" ") + " " + token)
					e.commit()
				}
			}
			// This reads as licensed || (code == 0 && EX differs), so a fresh consume triggers
			// handleExpired only when the stored expiry belongs to a different purchase.
			if (licensed || code == 0 && Prefs.prefs.getLong("EX", 0L) != computeExpiry(id, l.purchaseTime)) {
				withContext(Dispatchers.Main) {
					handleExpired(activity)
				}
			}
			DeferredCleanupTask(activity).run()
			return
		}
		// A still-valid purchase is acknowledged first; PurchaseRefreshTask and cleanup then run
		// in the callback on IO.
		billingClient.acknowledgePurchase(
			AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
		) { _ ->
			activity.launch(Dispatchers.IO) {
				PurchaseRefreshTask(activity, id, RecordCollector(l)).run()
				DeferredCleanupTask(activity).run()
			}
		}
	}

	suspend fun handleExpired(activity: Ac) {
		// Ignores stale activities, and ignores calls while a purchase is being processed.
		if (activity != Prefs.currentActivity || purchaseInProgress) return
		licensed = false
		val e = Prefs.prefs.edit()
		e.putBoolean("UL", false)
		e.commit()
		withContext(Dispatchers.Main) {
			// With an upgrade screen open, only a toast is shown; otherwise a dialog offers to
			// open UpgradePanel.
			if (activity.pendingScreen != null) {
				Toast.makeText(activity, "Your previous license expired", Toast.LENGTH_LONG).show()
			} else {
				ColorDialog.show(activity.drawerLayout, "License expired",
					"Please buy a new license to continue using the app without limitation.",
					"Close", "See Options", 0) {
					activity.pendingScreen = UpgradePanel(activity)
					activity.setContentView(activity.pendingScreen)
				}
			}
			activity.refreshAll()
		}
	}

	@Suppress("DEPRECATION")
	suspend fun querySkuDetails() {
		inAppResults.clear()
		subsResults.clear()
		// Each id is queried separately and in sequence, so the results line up by index with the
		// id list.
		for (id in listOf("wk", "mn", "yr", "lt")) {
			val skuList = listOf(id)
			inAppResults.add(billingClient.querySkuDetails(
				SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build()))
		}
		for (id in listOf("xwk", "xmn", "xyr", "xlt")) {
			val skuList = listOf(id)
			subsResults.add(billingClient.querySkuDetails(
				SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build()))
		}
		for (n in inAppResults) {
			// Any failed regular query empties inAppResults and returns before skuMismatch is
			// updated.
			if (n.billingResult.responseCode != 0) { inAppResults.clear(); return }
		}
		val itSubs = subsResults[0]
		val skuBackup = itSubs.skuDetailsList
		var mismatch = false
		// If xwk returns no details, the comparison is skipped and skuMismatch becomes false.
		if (!skuBackup.isNullOrEmpty()) {
			// compares the first regular product with its x-prefixed counterpart
			val blockRes = skuBackup[0].a()
			val itIds = inAppResults[0].skuDetailsList
			mismatch = blockRes != itIds!![0].a()
		}
		skuMismatch = mismatch
	}

	suspend fun updatePurchases(activity: Ac, purchases: List<Purchase>) {
		processingPurchases = true
		// purchaseInProgress stays true after the loop, which blocks reconnect retries and
		// handleExpired until onResume clears it.
		purchaseInProgress = true
		for (p in purchases) {
			when (p.purchaseState) {
				2/*Purchase.PurchaseState.PENDING*/ -> {
					withContext(Dispatchers.Main) {
						Toast.makeText(activity, "Thank you, the limitation will be removed when the payment completes.", Toast.LENGTH_LONG).show()
						resetView(activity)
					}
				}
				1/*Purchase.PurchaseState.PURCHASED*/ -> {
					val id = p.products[0]
					val time = p.purchaseTime
					// Only the first valid purchase in the batch sets the license. Every purchased
					// item is still acknowledged.
					if (!licensed) {
						if (id == "lt" || System.currentTimeMillis() < computeExpiry(id, time)) {
							validateLicense(activity, id, time, p.isAcknowledged)
						}
					}
					val orderId = p.purchaseToken
					billingClient.acknowledgePurchase(
						AcknowledgePurchaseParams.newBuilder().setPurchaseToken(orderId).build(), acknowledgeListener)
				}
			}
		}
		processingPurchases = false
	}

	suspend fun showBillingStatus(activity: Ac, i: Int, e: String) {
		// With a pending screen and code 2 (service unavailable) or -1 (disconnected), the method
		// waits and retries. Any other case shows an error or, with no screen, drops an active
		// license.
		if (activity.pendingScreen == null || (i != 2 && i != -1)) {
			if (activity.pendingScreen != null) {
				withContext(Dispatchers.Main) {
					// Example: e "" and i 3 give "code 3".
					activity.pendingScreen!!.fv.text = "Google Play Billing error (code " + e + i + "),\n" +
					                "please try again later or contact developer."
				}
			} else if (licensed) {
				handleExpired(activity)
			}
			return
		}
		withContext(Dispatchers.Main) {
			activity.pendingScreen!!.fv.text = "Waiting for connection to Google Play,\n" +
			            "please make sure you are connected to the internet."
		}
		// The retry runs in the pending screen's scope, so resetView cancelling that scope also
		// stops it.
		activity.pendingScreen!!.launch(Dispatchers.IO) {
			delay(700)
			if (activity == Prefs.currentActivity && !purchaseInProgress) {
				startBillingSetup(activity)
			}
		}
	}

	suspend fun validateLicense(activity: Ac, id: String, timeMs: Long, acknowledged: Boolean) {
		if (activity != Prefs.currentActivity) return
		licensed = true
		val e = Prefs.prefs.edit()
		e.putBoolean("UL", true)
		e.putString("LI", id)
		if (id != "lt") { e.putLong("EX", computeExpiry(id, timeMs)) }
		e.commit()
		withContext(Dispatchers.Main) {
			// An unacknowledged "lt" purchase shows "Thank you very much, …", and any acknowledged
			// purchase shows "License detected, …".
			val suffix = if (id == "lt") " very much" else ""
			var message = "Thank you" + suffix
			if (acknowledged) {
				message = "License detected"
			}
			message += ", the app can now be used without limitation"
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
			resetView(activity)
		}
	}

	@Suppress("DEPRECATION")
	@JvmStatic
	fun resetView(activity: Ac) {
		activity.pendingScreen?.removeAllViews()
		activity.setContentView(activity.rootFrame)
		activity.rootFrame
		// The scope is cancelled before the reference is cleared, because afterwards it could no
		// longer be reached.
		activity.pendingScreen?.cancel()
		activity.pendingScreen = null
		activity.refreshAll()
	}

	/**
	 * Adds 7, 31 or 365 days of 86,400,000 ms to the purchase time. For example, "wk" bought at T
	 * expires at T + 604,800,000. "lt" and unknown ids return 0.
	 */
	fun computeExpiry(id: String, timeMs: Long): Long {
		var d = 0L
		val dayMs = 24 * 3600 * 1000L
		when (id) {
			"wk" -> d = 7*dayMs+timeMs
			"mn" -> d += 31*dayMs+timeMs
			"yr" -> d += 365*dayMs+timeMs
		}
		return d
	}

	/** Purchases that the billing client reports; BillingListener.b handles them. */
	fun onPurchasesUpdated(activity: Ac, billingResult: BillingResult, purchases: List<Purchase>?) {
		BillingListener(activity, 0).b(billingResult as e.h_2, purchases)
	}
}

/**
 * Acknowledgement results from updatePurchases are not inspected.
 */
private val acknowledgeListener = AcknowledgePurchaseResponseListener { }
