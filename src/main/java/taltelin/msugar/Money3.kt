/*
 * Shows the upgrade screen and sells a one-time in-app product through Google Play Billing, with a
 * coupon dialog as another way to unlock. onCreate builds the list adapter, whose Buy, Restore and
 * Exit callbacks call clickBuy, clickRestore and finish. Billing is set up only when pro is not
 * already enabled: connectMoney checks existing purchases first and requests product details only
 * if none is found. Purchases from any path go through handleNonConcumablePurchase, which
 * acknowledges them or calls openPro to save the flag and restart. The billingClient, skuDetails
 * and restoring fields hold the state these steps share.
 */
package taltelin.msugar

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import taltelin.msugar.classes.DialogCoupone
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ProListAdapter
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.money.MoneyShower
import taltelin.msugar.databinding.ActivityMoney3Binding
import taltelin.msugar.helpers.Utils

class Money3 : AppCompatActivity(), PurchasesUpdatedListener {
    private lateinit var binding: ActivityMoney3Binding
    lateinit var adapter: ProListAdapter
    /**
     * Stays null when pro was already enabled at start, so every billing call checks for null
     * first.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set only by updateUI; clickBuy will not start a purchase while this is null.
     */
    private var skuDetails: SkuDetails? = null
    /**
     * True when the activity was started with the checkPurchases extra or after a Restore tap; it
     * enables the "no purchases" toast in getMadePurchasesBefore and decides whether the coupon
     * menu item is visible.
     */
    var restoring = false
    private var isProEnabled = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMoney3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.am3Toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        title = ""
        restoring = intent.hasExtra(checkPurchases)
        isProEnabled = Money.isProEnabled(this)
        binding.am3RV.isNestedScrollingEnabled = true
        binding.am3RV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = ProListAdapter(this, object : ProListAdapter.ProListAdapterResult {
            override fun result(result: ProListAdapter.Action) {
                when (result) {
                    ProListAdapter.Action.BUY -> clickBuy()
                    ProListAdapter.Action.RETSORE -> clickRestore()
                    ProListAdapter.Action.EXIT -> finish()
                    else -> {}
                }
            }
        }, isProEnabled)
        binding.am3RV.adapter = adapter
        // initMoney must run before connectMoney, because connectMoney does nothing while
        // billingClient is null.
        if (!isProEnabled) {
            initMoney()
            connectMoney()
        }
        MoneyShower(this).showed()
    }

    fun connectMoney() {
        // The connection is asynchronous, so the purchase check runs later in
        // onBillingSetupFinished and only on OK. A disconnect is only logged here; reconnection
        // happens from onPurchasesUpdated when it reports SERVICE_DISCONNECTED.
        if (billingClient != null) billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (!getMadePurchasesBefore()) getProductMoney() else Log.d("sosm3", "has product")
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d("sosm3", "no connection")
            }
        })
    }

    fun getProductMoney() {
        val skuList: MutableList<String> = ArrayList()
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        // Product details arrive asynchronously; the callback goes on only when the response is OK
        // and the list is not empty.
        if (billingClient != null) billingClient!!.querySkuDetailsAsync(params.build()) { billingResult: BillingResult, skuDetailsList: List<SkuDetails>? ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) if (skuDetailsList != null && skuDetailsList.size > 0) {
                for (details in skuDetailsList) {
                }
            }
        }
    }

    /**
     * A null argument is ignored. The adapter refresh is posted to the RecyclerView, so the rows
     * rebind on the view's message queue and not during the current call.
     */
    private fun updateUIPriceOld(skuDetails: SkuDetails?) {
        if (skuDetails != null) {
            val priceOld = skuDetails.price
            adapter.setPriceOldValue(priceOld)
            binding.am3RV.post { adapter.notifyDataSetChanged() }
        }
    }

    /**
     * Caches the details so that clickBuy can build its billing flow from them, then shows their
     * price in the list.
     */
    private fun updateUI(skuDetails: SkuDetails?) {
        Log.d("sosm3", "get price")
        if (skuDetails != null) {
            this.skuDetails = skuDetails
            val price = skuDetails.price
            adapter.setPriceValue(price)
            binding.am3RV.post { adapter.notifyDataSetChanged() }
        }
    }

    /**
     * Reads purchases from the client's local cache without waiting. It returns true at the first
     * PURCHASED item, and handling that item also acknowledges it or unlocks pro. It returns false
     * when the client is not ready, the list is null, or only pending or other items exist. The
     * toast appears only when restoring and the list is null.
     */
    fun getMadePurchasesBefore(): Boolean {
        if (billingClient != null && billingClient!!.isReady) {
            val purchasesResult = billingClient!!.queryPurchases(BillingClient.SkuType.INAPP)
            if (purchasesResult.purchasesList != null) {
                val purchaseList = purchasesResult.purchasesList
                for (purchase in purchaseList!!) {
                    if (handleNonConcumablePurchase(purchase)) return true
                }
            } else if (restoring && !isFinishing) Utils.toast(this, getString(R.string.pro_toast_no))
        }
        return false
    }

    fun errorMoney() {
        if (!isFinishing) {
            Utils.toast(this, getString(R.string.money2NoIab))
        }
    }

    private fun initMoney() {
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (billingClient != null && billingClient!!.isReady) billingClient!!.endConnection()
    }

    /**
     * OK with a list handles each purchase. SERVICE_DISCONNECTED reconnects. ITEM_ALREADY_OWNED
     * re-runs the owned-purchase check so the existing purchase unlocks pro. Other codes, such as
     * a user cancel, are ignored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) handleNonConcumablePurchase(purchase)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            connectMoney()
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            getMadePurchasesBefore()
        }
    }

    /**
     * Returns true for PURCHASED whether or not it was acknowledged. An unacknowledged purchase
     * reaches openPro only after the acknowledgement succeeds, so pro is not granted on a failed
     * acknowledgement. PENDING only shows a toast and returns false.
     */
    private fun handleNonConcumablePurchase(purchase: Purchase): Boolean {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            } else openPro()
            return true
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            if (!isFinishing) Utils.toast(this, "Purchase is Pending. Please complete Transaction")
        }
        return false
    }

    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // openPro runs only on an OK response; any other result leaves the purchase unacknowledged
        // and pro disabled.
        if (billingClient != null) billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult: BillingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                openPro()
            }
        }
    }

    /**
     * Saves the pro flag before restarting so the restarted app reads it as enabled; the toast is
     * skipped if the activity is already finishing.
     */
    private fun openPro() {
        Money.setProEnabled(this, "")
        if (!isFinishing) Utils.toast(this, getString(R.string.money2HasPro))
        Utils.restart(this)
    }

    /**
     * Without cached product details, such as before the query returns, the user gets the billing
     * error toast. The flow also does not launch when the client is not ready.
     */
    fun clickBuy() {
        if (skuDetails == null) {
            errorMoney()
            return
        }
        // Set the parameters for the billing flow
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails((skuDetails)!!)
            .build()
        if (billingClient != null && billingClient!!.isReady) billingClient!!.launchBillingFlow(this, flowParams)
    }

    fun clickRestore() {
        restoring = true
        if (!isFinishing) Utils.toast(this, getString(R.string.pro_toast_no))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_m3, menu)
        val menuItem = menu?.findItem(R.id.menu_m3_coupon)
        // Follows restoring as it stands when the menu is built, so the item shows when the
        // activity was started with the checkPurchases extra.
        menuItem?.isVisible = restoring
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.menu_m3_coupon) {
            // A successful coupon unlocks pro through the same openPro path as a purchase.
            DialogCoupone.init(this, object : DialogCoupone.DialogCouponeResult {
                override fun result() {
                    openPro()
                }
            })
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()
        // Applied after every finish, including Exit and the up button, so each close uses the
        // same slide animation.
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Gives the back key the same close animation as finish.
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context before the activity uses it, so resources load in the locale
        // chosen through LocaleHelper.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    companion object {
        /**
         * Key of the intent extra whose presence alone, not its value, starts the screen in
         * restoring mode.
         */
        private const val checkPurchases = "checkPurchases"
    }
}
