/*
 * Shows a three-card premium paywall, loads its products through Adapty and buys or restores the
 * "premium" access level. onCreate reads the launch extras in prepareData, picks the preselected
 * card from any active product in setData, then fetches the paywall and its products in
 * loadPrices, which fills mapOfPro and calls setPrices to write prices onto the cards. Card taps
 * go through setSelectedCard and setSelectedCardPrice, which store the chosen mapOfPro key in
 * selectedProductId for the subscribe button to buy. Purchase and restore results go to
 * Money.setProEnabled or setProDisabled. The companion's start, startOnboarding and check build
 * the intents whose extras prepareData reads.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import kotlinx.coroutines.Job
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.money.DialogProObtained
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.money.MoneyHelper
import taltelin.msugar.classes.money.SpinnerLoaderView
import taltelin.msugar.databinding.ActivityMoneyBinding
import taltelin.msugar.helpers.MUtils2
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.MUtils3.applyInsetMargin
import taltelin.msugar.helpers.MUtils3.startAutoShine
import taltelin.msugar.helpers.MUtils3.startPulseAnimation
import taltelin.msugar.helpers.MUtils3.stopPulseAnimation
import taltelin.msugar.helpers.Utils

/**
 * Card index 0, 1 and 2 always stand for the amL1, amL2 and amL3 rows; every selection, price and
 * button-text rule below is expressed in those indexes.
 */
class MoneyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMoneyBinding

    /**
     * Set from the IS_CHECK_PURCHASES extra, which only the companion's check launcher puts on the
     * intent.
     */
    private var restoring = false
    private var products: List<AdaptyPaywallProduct>? = null
    /**
     * Selected card, 0..2 for a normal choice; -1 is set by setData when a lifetime product is
     * active and locks the cards, because setSelectedCard refuses to change it while it is outside
     * 0..2.
     */
    private var selectedCardId = 1
    /**
     * Holds a mapOfPro key, not always a bare vendor id: for keyed subscriptions it has the
     * "productId:basePlanId" form, so the subscribe click can look it up directly in mapOfPro.
     */
    private var selectedProductId = ""
    private var activeProductId = ""
    /**
     * Index of the card matching the currently owned subscription, 0..2, or -1 when nothing
     * comparable is active; setData normalises Money.getActiveProductIdId so only these four
     * values remain.
     */
    private var activeProductIdId = -1
    private var isProEnabled = false
    /**
     * Read by the purchase callback, which can arrive after the screen is gone and then must not
     * write prefs or open a dialog.
     */
    private var isDestroued = false
    /**
     * True when the "taltelin.msugar.pro4" product was loaded; setPrices only fills the skuSubs[4]
     * and skuSubs[5] cards in that case.
     */
    private var hasLifeTTimeOffer = false

    private var moneySourceCode = ""
    private var premiumFeature = 0

    private val moneyHelper by lazy { MoneyHelper(this) }
    /**
     * Loaded products keyed as loadPrices decides; mutableMapOf keeps insertion order, so when two
     * keys write the same card in setPrices or setSelectedCardPrice, the one inserted later wins.
     */
    private val mapOfPro = mutableMapOf<String, AdaptyPaywallProduct>()

    /**
     * Name of the Adapty paywall to fetch; computed in prepareData and possibly replaced by
     * initObPw.
     */
    private var paywallName = ""

    /**
     * The close transition from MUtils3.overrideClose is applied after super.finish, so it also
     * runs for back, home and dialog-driven closes.
     */
    override fun finish() {
        super.finish()
        MUtils3.overrideClose(this)
    }

    /**
     * The window flags, status bar colour and the action bar overlay feature are set before
     * super.onCreate and setContentView, since window features must be requested before content is
     * added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)

        binding = ActivityMoneyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aMoneyToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""
        // prepareData must run first: setData and loadPrices read isProEnabled, activeProductId
        // and paywallName, which it fills.
        prepareData()
        // The spinner goes into amLoadingL, which loadPrices empties and hides once products
        // arrive; on a load error it stays visible.
        setNoDataSpinner()
        setData()
        loadPrices()
        setOnRestoreClicker()
        // Insets push the top block below the status bar and keep the subscribe button 16 above
        // the navigation bar, needed because the layout is drawn fullscreen.
        binding.aMoneyTop.applyInsetMargin(MUtils3.InsetEdge.TOP)
        binding.amSubscribe.applyInsetMargin(MUtils3.InsetEdge.BOTTOM, 16)

        // System back goes through the overridden finish, so it gets the same close transition as
        // the toolbar up button.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        setSocial()
    }


    /**
     * The question item opens FaqActivity with the argument 1; the toolbar up arrow closes the
     * paywall like back does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_money_question -> {
                FaqActivity.start(this, 1)
                return true
            }

            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Turns the launch extras into screen state. The PREMIUM_CODE string must exactly match a
     * PremiumFeature name, because valueOf throws on any other text; a missing string becomes
     * "NONE". Example: "EXPORT" gives premiumFeature 2, while NONE and CHARTS both give 0.
     */
    private fun prepareData() {
        if (intent.hasExtra(PREMIUM_CODE)) {
            premiumFeature = when (val feature =
                PremiumFeature.valueOf(intent.extras?.getString(PREMIUM_CODE) ?: "NONE")) {
                PremiumFeature.NONE, PremiumFeature.CHARTS -> 0
                PremiumFeature.DRUGS -> 1
                PremiumFeature.EXPORT -> 2
                PremiumFeature.ANALYSIS -> 3
                PremiumFeature.WEIGHT -> 4
                PremiumFeature.USERS -> 5
            }
        }
        moneySourceCode = intent.extras?.getString(MONEY_SOURCE, "") ?: ""
        // Only the presence of the extra counts here, not its boolean value.
        restoring = intent.hasExtra(IS_CHECK_PURCHASES)
        isProEnabled = Money.isProEnabled(this)
        if (isProEnabled)
            // The stored product id is read only when premium is on, so activeProductId stays ""
            // for free users and setData leaves them on card 1.
            activeProductId = Money.getProductId(this)
        paywallName = Money.getPaywallName(isProEnabled, activeProductId)
        // Must come after getPaywallName, because it overwrites the name that call produced.
        initObPw()
        // The final true argument is passed to the analytics logger together with the source that
        // opened the paywall.
        FALogEvent.logEventInterestedInPremium(this, moneySourceCode, true)

        isDestroued = false
    }

    /**
     * For onboarding launches the paywall name is replaced with the fixed onboarding paywall,
     * whatever Money.getPaywallName chose.
     */
    private fun initObPw(){
        if(intent.hasExtra(IS_ONBOARDING) ){
            paywallName = "pw.ob.v01"
        }
    }

    /**
     * Fetches the paywall, then its products, in two nested Adapty callbacks. The subscribe button
     * is disabled for the whole load and re-enabled on success and on either error, so it never
     * stays stuck; after an error mapOfPro is empty and a tap does nothing because the click
     * handler finds no key.
     */
    private fun loadPrices() {
        binding.amSubscribe.isEnabled = false
        Adapty.getPaywall(paywallName) { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    val paywall = result.value
                    // The product request can only start once the paywall object is known, hence
                    // the nesting.
                    Adapty.getPaywallProducts(paywall) { productsResult ->
                        when (productsResult) {
                            is AdaptyResult.Success -> {
                                products = productsResult.value
                                products?.let { loadedProducts ->
                                    binding.amLoadingL.removeAllViews()
                                    binding.amLoadingL.visibility = View.GONE
                                    for (product in loadedProducts) {
                                        // Key example: a vendor id containing "sub6" with base
                                        // plan "p1" is stored as "<id>:p1"; if subscriptionDetails
                                        // is null the interpolation writes the literal text "null"
                                        // after the colon. An id containing both "sub5" and "lt"
                                        // falls to the bare-id branch.
                                        val productId = product.vendorProductId
                                        // these subscriptions are stored by product and base plan id
                                        if (productId.contains("sub4")
                                            || (productId.contains("sub5") && !productId.contains("lt"))
                                            || productId.contains("sub6")
                                        ) {
                                            mapOfPro["$productId:${product.subscriptionDetails?.basePlanId}"] = product
                                        } else {
                                            // All other products are keyed by the bare vendor id,
                                            // which is what the literal "taltelin.msugar.pro4" /
                                            // "pro2" checks expect.
                                            mapOfPro[productId] = product
                                        }
                                    }
                                    // Prices are written only after mapOfPro is complete, because
                                    // setPrices decides its test flags from which keys exist.
                                    setPrices()
                                    binding.amSubscribe.isEnabled = true
                                    if (!isProEnabled) {
                                        // The paywall view is reported to Adapty only for users
                                        // without premium.
                                        Adapty.logShowPaywall(paywall)
                                    }
                                }
                            }

                            is AdaptyResult.Error -> {
                                binding.amSubscribe.isEnabled = true
                            }
                        }
                    }
                }

                is AdaptyResult.Error -> {
                    binding.amSubscribe.isEnabled = true
                }
            }
        }
    }

    /**
     * A 48dp spinner fills amLoadingL until loadPrices replaces it.
     */
    private fun setNoDataSpinner() {
        val spinner = SpinnerLoaderView(this)
        spinner.layoutParams = LinearLayout.LayoutParams(
            MUtils2.dpToPx(48),
            MUtils2.dpToPx(48),
        )
        binding.amLoadingL.addView(spinner)
    }

    /**
     * Chooses the starting card and wires all click handlers. For a premium user,
     * activeProductIdId 3 means a lifetime product, which sets selectedCardId to -1 so cards lock
     * and activeProductIdId to -1; 0..2 preselects that card; any other value falls back to card 1
     * with no active index. Example: activeProductIdId 2 selects the amL3 card, so it later shows
     * as the active plan.
     */
    private fun setData() {
        selectedCardId = 1
        if (isProEnabled) {
            activeProductIdId = Money.getActiveProductIdId(activeProductId)
            if (activeProductIdId == 3) { //lifetime
                selectedCardId = -1
                activeProductIdId = -1
            } else if (activeProductIdId in 0..2) {
                selectedCardId = activeProductIdId
            } else {
                selectedCardId = 1
                activeProductIdId = -1
            }
        }
        // Each row tap passes its fixed card index; setSelectedCard ignores it while a lifetime
        // product is active.
        binding.amL1.setOnClickListener {
            setSelectedCard(0)
        }
        binding.amL2.setOnClickListener {
            setSelectedCard(1)
        }
        binding.amL3.setOnClickListener {
            setSelectedCard(2)
        }
        //restoreText
        binding.amRestore.text = MUtils2.setUnderlineSpan(getString(R.string.restorePurchases))
        binding.amPolicy.text = MUtils2.setUnderlineSpan(getString(R.string.prefPolicy))
        binding.amTerms.text = MUtils2.setUnderlineSpan(getString(R.string.prefTermsv2))

        binding.amPolicy.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://vendor.example/en/privacy-policy")
                )
            )
        }
        binding.amTerms.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://vendor.example/en/terms")
                )
            )
        }

        // A purchase starts only when a normal card is selected and selectedProductId is a real
        // key in mapOfPro; before prices load, or after a failed load, the tap is ignored.
        binding.amSubscribe.setOnClickListener {
            if (selectedCardId in 0..2 && selectedProductId != "" && mapOfPro.containsKey(
                    selectedProductId
                )
            ) {
                val product = mapOfPro[selectedProductId]
                Log.d(
                    "sosme1",
                    "try to buy = ${product?.vendorProductId} - ${product?.subscriptionDetails?.basePlanId}"
                )
                product?.let {
                    Adapty.makePurchase(this, it) { result ->
                        when (result) {
                            // Checking result in case of a successful purchase
                            is AdaptyResult.Success -> {
                                // The purchase result is dropped if the activity was destroyed or
                                // is closing, so no prefs write or dialog happens on a dead
                                // screen.
                                if (isDestroued || isFinishing) return@makePurchase
                                when (val purchaseResult = result.value) {
                                    is AdaptyPurchaseResult.Success -> {
                                        // Successful purchase
                                        if(purchaseResult.profile.accessLevels["premium"]?.isActive == true){
                                            Money.setProEnabled(
                                                this,
                                                purchaseResult.profile.accessLevels["premium"]?.vendorProductId
                                                    ?: ""
                                            )
                                            showPremiumDialog()
                                            FALogEvent.logEventPro(this, moneySourceCode)
                                        } else {
                                            // A completed purchase that did not activate "premium"
                                            // clears the stored premium state.
                                            Money.setProDisabled(this)
                                        }
                                    }

                                    is AdaptyPurchaseResult.Pending -> {}
                                    is AdaptyPurchaseResult.UserCanceled -> {}
                                }
                            }

                            is AdaptyResult.Error -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Restore asks Adapty for the profile and applies the same "premium" access-level rule as a
     * purchase: active stores the product and shows the dialog, inactive clears premium. Only a
     * request error shows the "restore failed" toast; an inactive result shows nothing.
     */
    private fun setOnRestoreClicker() {
        binding.amRestore.setOnClickListener {
            Adapty.restorePurchases { result ->
                when (result) {
                    is AdaptyResult.Success -> {
                        val profile = result.value
                        // The safe call handles a null profile, which then counts as not active
                        // and clears premium.
                        if (profile?.accessLevels["premium"]?.isActive == true) {
                            Money.setProEnabled(this, profile.accessLevels["premium"]?.vendorProductId ?: "")
                            showPremiumDialog()
                        } else {
                            Money.setProDisabled(this)
                        }

                        // successful restore
                    }

                    is AdaptyResult.Error -> {
                        // handle the error
                        Utils.toast(this, getString(R.string.am3RestoreNo))
                    }
                }
            }
        }
    }

    /**
     * Writes titles, prices and per-period prices onto the three cards from mapOfPro, then
     * reselects the current card. Which product goes on which card depends on three flags computed
     * first: hasLifeTTimeOffer, isMain4Test and isMain5Test.
     */
    fun setPrices() {
        binding.amOff.startPulseAnimation()

        binding.amSubsL.isVisible = true

        hasLifeTTimeOffer = mapOfPro.containsKey("taltelin.msugar.pro4")
        // True only when both "taltelin.msugar.pro4" and skuSubs[1] were loaded; isMain5Test needs
        // only "taltelin.msugar.pro2".
        isMain4Test =
            mapOfPro.containsKey("taltelin.msugar.pro4") && mapOfPro.containsKey(Money.skuSubs[1])
        isMain5Test = mapOfPro.containsKey("taltelin.msugar.pro2")

        mapOfPro.forEach { map ->
            when (map.key) {
                Money.skuSubs[4] -> {//3m OM
                    // Without the pro4 product this 3m entry writes nothing, leaving card 0 to the
                    // other 1m or 3m products.
                    if (hasLifeTTimeOffer) {
                        binding.amL1Title.text = getString(R.string.proPeriod3)
                        binding.amL1P.text =
                            Money.clearPrice(mapOfPro[Money.skuSubs[4]]?.price?.localizedString ?: "")
                        binding.amL1PM.text = moneyHelper.getPricePerPeriod(
                            map.value.price,
                            MoneyHelper.PricePeriod.M3
                        )
                    }

                }

                Money.skuSubs[5] -> {//12m OM
                    if (hasLifeTTimeOffer) {
                        binding.amL2Title.text = getString(R.string.proPeriod12)
                        binding.amL2P.text =
                            Money.clearPrice(mapOfPro[Money.skuSubs[5]]?.price?.localizedString ?: "")
                        binding.amL2PM.text = moneyHelper.getPricePerPeriod(
                            map.value.price,
                            MoneyHelper.PricePeriod.M12
                        )
                    }
                }

                "taltelin.msugar.pro4", "taltelin.msugar.pro2", Money.skuSubs[14], Money.skuSubs[17] -> {//lifetime
                    binding.amL3Title.text = getString(R.string.welcomeOffer)
                    binding.amL3P.text = Money.clearPrice(map.value.price.localizedString ?: "")
                    binding.amL3PM.text = getString(R.string.lifetime)
                    binding.amL3PCrossed.isVisible = true
                    binding.amL3PCrossed.text = MUtils3.setStrikeOutSpan(
                        moneyHelper.increaseForPriceOff(map.value.price)
                    )
                }

                // Five different 1m keys all write card 0; whichever is present fills it.
                Money.skuSubs[0], Money.skuSubs[6], Money.skuSubs[9], Money.skuSubs[12], Money.skuSubs[15] -> {//1m
                    binding.amL1Title.text = getString(R.string.proPeriod1)
                    binding.amL1P.text = Money.clearPrice(map.value.price.localizedString ?: "")
                    binding.amL1PM.text = moneyHelper.getPricePerPeriod(
                        map.value.price,
                        MoneyHelper.PricePeriod.M1
                    )
                }

                Money.skuSubs[10] -> {//3m DM
                    binding.amL2Title.text = getString(R.string.proPeriod3)
                    binding.amL2P.text =
                        Money.clearPrice(map.value.price.localizedString ?: "")
                    binding.amL2PM.text = moneyHelper.getPricePerPeriod(
                        map.value.price,
                        MoneyHelper.PricePeriod.M3
                    )
                }

                Money.skuSubs[11] -> {//12m DM
                    binding.amL3Title.text = getString(R.string.proPeriod12)
                    binding.amL3P.text = Money.clearPrice(map.value.price.localizedString ?: "")
                    binding.amL3PM.text = moneyHelper.getPricePerPeriod(
                        map.value.price,
                        MoneyHelper.PricePeriod.M12
                    )
                }

                Money.skuSubs[13], Money.skuSubs[16] -> {//12m analyses
                    binding.amL2Title.text = getString(R.string.proPeriod12)
                    binding.amL2P.text =
                        Money.clearPrice(map.value.price.localizedString ?: "")
                    binding.amL2PM.text = moneyHelper.getPricePerPeriod(
                        map.value.price,
                        MoneyHelper.PricePeriod.M12
                    )
                }

                Money.skuSubs[1], Money.skuSubs[7] -> {//3m observe
                    // When either test flag is set the 3m product moves to card 0 and the 12m one
                    // to card 1, leaving card 2 for the lifetime offer; otherwise they sit on
                    // cards 1 and 2. Both inner branches write the same card-0 text.
                    if (isMain4Test || isMain5Test) {
                        if (isMain4Test) {
                            binding.amL1Title.text = getString(R.string.proPeriod3)
                            binding.amL1P.text =
                                Money.clearPrice(map.value.price.localizedString ?: "")
                            binding.amL1PM.text = moneyHelper.getPricePerPeriod(
                                map.value.price,
                                MoneyHelper.PricePeriod.M3
                            )
                        } else {
                            binding.amL1Title.text = getString(R.string.proPeriod3)
                            binding.amL1P.text =
                                Money.clearPrice(map.value.price.localizedString ?: "")
                            binding.amL1PM.text = moneyHelper.getPricePerPeriod(
                                map.value.price,
                                MoneyHelper.PricePeriod.M3
                            )
                        }
                    } else {
                        binding.amL2Title.text = getString(R.string.proPeriod3)
                        binding.amL2P.text =
                            Money.clearPrice(map.value.price.localizedString ?: "")
                        binding.amL2PM.text = moneyHelper.getPricePerPeriod(
                            map.value.price,
                            MoneyHelper.PricePeriod.M3
                        )
                    }
                }

                Money.skuSubs[2], Money.skuSubs[8] -> {//12m observe
                    // Same card shift as the 3m case: 12m goes to card 1 in the test layouts and
                    // to card 2 otherwise.
                    if (isMain4Test || isMain5Test) {
                        if (isMain4Test) {
                            binding.amL2Title.text = getString(R.string.proPeriod12)
                            binding.amL2P.text = Money.clearPrice(map.value.price.localizedString ?: "")
                            binding.amL2PM.text = moneyHelper.getPricePerPeriod(
                                map.value.price,
                                MoneyHelper.PricePeriod.M12
                            )
                        } else {
                            binding.amL2Title.text = getString(R.string.proPeriod12)
                            binding.amL2P.text = Money.clearPrice(map.value.price.localizedString ?: "")
                            binding.amL2PM.text = moneyHelper.getPricePerPeriod(
                                map.value.price,
                                MoneyHelper.PricePeriod.M12
                            )
                        }
                    } else {
                        binding.amL3Title.text = getString(R.string.proPeriod12)
                        binding.amL3P.text = Money.clearPrice(map.value.price.localizedString ?: "")
                        binding.amL3PM.text = moneyHelper.getPricePerPeriod(
                            map.value.price,
                            MoneyHelper.PricePeriod.M12
                        )
                    }
                }
            }
        }
        // The button reads "continue" only for users with no premium and no comparable active
        // plan; otherwise setSelectedCardPrice sets active, change or lifetime text.
        if (!isProEnabled && activeProductIdId == -1) {
            binding.amSubscribe.text = getString(R.string.continueMe)
        }
        // If cards are locked for lifetime, setSelectedCard returns early, so the direct
        // setSelectedCardPrice call is what writes the lifetime texts.
        setSelectedCard(selectedCardId)
        setSelectedCardPrice()
    }


    /**
     * The guard tests the field, not the parameter, so a lock set in setData holds even when a row
     * is tapped with a valid index. Selection is shown both by the check icon and by the row's
     * selected state.
     */
    private fun setSelectedCard(selectedCardId: Int) {
        // cards can't be switched while a lifetime premium is active
        if (this.selectedCardId < 0 || this.selectedCardId > 2) return
        this.selectedCardId = selectedCardId
        binding.amL1Icon.setImageResource(
            if (selectedCardId == 0) R.drawable.money_check_yes else R.drawable.money_check_no
        )
        binding.amL2Icon.setImageResource(
            if (selectedCardId == 1) R.drawable.money_check_yes else R.drawable.money_check_no
        )
        binding.amL3Icon.setImageResource(
            if (selectedCardId == 2) R.drawable.money_check_yes else R.drawable.money_check_no
        )
        binding.amL1.isSelected = selectedCardId == 0
        binding.amL2.isSelected = selectedCardId == 1
        binding.amL3.isSelected = selectedCardId == 2
        setSelectedCardPrice()
    }

    /**
     * Walks every entry of mapOfPro and, for the key that belongs on the selected card, stores it
     * in selectedProductId and writes the payment note. When that card equals activeProductIdId
     * the note names the current period and the button says active; when another plan is active it
     * says change. If no key matched, a generic note is shown.
     */
    private fun setSelectedCardPrice() {
        if (selectedCardId in 0..2) {
            var isSet = false
            mapOfPro.forEach {
                when (it.key) {
                    Money.skuSubs[4] -> {//3m OM
                        // Example: selected card 0 with activeProductIdId 0 gives the "active"
                        // text; with activeProductIdId 2 it gives "change"; with -1 the button
                        // keeps the text set earlier.
                        if (selectedCardId == 0 ) {
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M3)
                            isSet = true
                            if (activeProductIdId == 0){
                                binding.amPayComment.text = String.format(
                                    getString(R.string.proActuveSubtextNoWeb),
                                    getPeriodForCardPrice(activeProductIdId)
                                )
                                binding.amSubscribe.text = getString(R.string.am3SubscribeActive)
                            } else if (activeProductIdId != -1) {
                                binding.amSubscribe.text = getString(R.string.am3SubscribeChange)
                            }
                        }
                    }

                    Money.skuSubs[5], Money.skuSubs[16] -> { //12m OM
                        if (selectedCardId == 1) {// show 12m card price
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M12)
                            isSet = true
                            if (activeProductIdId == 1){
                                binding.amPayComment.text = String.format(
                                    getString(R.string.proActuveSubtextNoWeb),
                                    getPeriodForCardPrice(activeProductIdId)
                                )
                                binding.amSubscribe.text = getString(R.string.am3SubscribeActive)
                            } else if (activeProductIdId != -1) {
                                binding.amSubscribe.text = getString(R.string.am3SubscribeChange)
                            }
                        }
                    }

                    "taltelin.msugar.pro4", "taltelin.msugar.pro2", Money.skuSubs[14], Money.skuSubs[17] -> {//lifetime
                        if (selectedCardId == 2) {// show lifetime card price
                            selectedProductId = it.key
                            binding.amSubscribe.text = getString(R.string.continueMe)
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.LT)
                            isSet = true
                        }
                    }


                    Money.skuSubs[0], Money.skuSubs[6], Money.skuSubs[9], Money.skuSubs[12], Money.skuSubs[15] -> {//1m OM
                        if (selectedCardId == 0 ) {
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M1)
                            isSet = true
                            if (activeProductIdId == 0){
                                binding.amPayComment.text = String.format(
                                    getString(R.string.proActuveSubtextNoWeb),
                                    getPeriodForCardPrice(activeProductIdId)
                                )
                                binding.amSubscribe.text = getString(R.string.am3SubscribeActive)
                            } else if (activeProductIdId == 1 || activeProductIdId == 2) {
                                binding.amSubscribe.text = getString(R.string.am3SubscribeChange)
                            }
                        }
                    }

                    Money.skuSubs[10] -> {//3m DM
                        if (selectedCardId == 1 ) {
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M3)
                            isSet = true
                            if (activeProductIdId == 1){
                                binding.amPayComment.text = String.format(
                                    getString(R.string.proActuveSubtextNoWeb),
                                    getPeriodForCardPrice(activeProductIdId)
                                )
                                binding.amSubscribe.text = getString(R.string.am3SubscribeActive)
                            } else if (activeProductIdId != -1) {
                                binding.amSubscribe.text = getString(R.string.am3SubscribeChange)
                            }
                        }
                    }

                    Money.skuSubs[13] -> {//12m analyses
                        if (selectedCardId == 1 ) {
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M12)
                            isSet = true
                            if (activeProductIdId == 1){
                                binding.amPayComment.text = String.format(
                                    getString(R.string.proActuveSubtextNoWeb),
                                    getPeriodForCardPrice(2)
                                )
                                binding.amSubscribe.text = getString(R.string.am3SubscribeActive)
                            } else if (activeProductIdId != -1) {
                                binding.amSubscribe.text = getString(R.string.am3SubscribeChange)
                            }
                        }
                    }

                    Money.skuSubs[1], Money.skuSubs[7] -> {// 3m obs
                        // In the default layout this 3m product belongs to card 1; in either test
                        // layout it is the card-0 product instead, matching where setPrices placed
                        // it.
                        if (selectedCardId == 1 && !isMain4Test && !isMain5Test) {
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M3)
                            isSet = true
                            if (activeProductIdId == 1){
                                binding.amPayComment.text = String.format(
                                    getString(R.string.proActuveSubtextNoWeb),
                                    getPeriodForCardPrice(activeProductIdId)
                                )
                                binding.amSubscribe.text = getString(R.string.am3SubscribeActive)
                            } else {
                                if (activeProductIdId == 0 || activeProductIdId == 2) binding.amSubscribe.text = getString(R.string.am3SubscribeChange)
                            }
                        }
                        // The test-layout branches only set the product and note; they leave the
                        // button text as it was.
                        if (selectedCardId == 0 && isMain4Test) { // show 3m card price
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M3)
                            isSet = true
                        }
                        if (selectedCardId == 0 && isMain5Test) { // show 3m card price
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M3)
                            isSet = true
                        }
                    }

                    Money.skuSubs[2], Money.skuSubs[8], Money.skuSubs[11] -> {// 12m
                        // Default layout puts this 12m product on card 2; the test layouts put it
                        // on card 1, as setPrices does.
                        if (selectedCardId == 2 && !isMain4Test && !isMain5Test) {
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M12)
                            isSet = true
                            if (activeProductIdId == 2){
                                binding.amPayComment.text = String.format(
                                    getString(R.string.proActuveSubtextNoWeb),
                                    getPeriodForCardPrice(activeProductIdId)
                                )
                                binding.amSubscribe.text = getString(R.string.am3SubscribeActive)
                            } else {
                                if (activeProductIdId == 0 || activeProductIdId == 1) binding.amSubscribe.text = getString(R.string.am3SubscribeChange)
                            }
                        }
                        if (selectedCardId == 1 && isMain4Test) { // show 12m card price
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M12)
                            isSet = true
                        }
                        if (selectedCardId == 1 && isMain5Test) { // show 12m card price
                            selectedProductId = it.key
                            binding.amPayComment.text = moneyHelper.getComment(MoneyHelper.PricePeriod.M12)
                            isSet = true
                        }
                    }
                }
            }
            // A card with no loaded product keeps selectedProductId from any earlier pick, but the
            // note falls back to the generic text.
            if (!isSet) binding.amPayComment.text = getString(R.string.am3PayComment0)
        } else { //hasLifeTime
            binding.amSubscribe.text = getString(R.string.am3SubscribeHasLifetimePremium)
            binding.amPayComment.text = getString(R.string.am3PayCommentHasLifetimePremium)
        }
    }

    /**
     * Maps a card index to its period text for the active-plan note; any index outside 0..2 gets
     * the same text as 2.
     */
    private fun getPeriodForCardPrice(activeProductIdId: Int): String {
        return when (activeProductIdId) {
            0 -> getString(R.string.am3PayComment1)
            1 -> getString(R.string.am3PayComment2)
            2 -> getString(R.string.am3PayComment3)
            else -> getString(R.string.am3PayComment3)
        }
    }

    /**
     * The dialog's update callback closes the paywall through the overridden finish.
     */
    private fun showPremiumDialog() {
        DialogProObtained(this, object : DialogProObtained.DialogProObtainedListener {
            override fun update() {
                finish()
            }
        })
    }

    fun setSocial() {
        // The string resource is treated as HTML by MUtils3.getHtml.
        binding.amSocial.text = MUtils3.getHtml(
            getString(R.string.amSocial)
        )
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_money, menu)
        return true
    }


    override fun attachBaseContext(newBase: Context) {
        // base context attaches locale
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * The shine animation is restarted on every resume and its job is kept so onPause can cancel
     * it; being in lifecycleScope it also stops when the activity is destroyed.
     */
    override fun onResume() {
        super.onResume()
        shineJob = binding.amSubscribe.startAutoShine(scope = lifecycleScope)
    }

    private var shineJob: Job? = null

    /**
     * The pulse started in setPrices is stopped here and again in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        binding.amOff.stopPulseAnimation()
        shineJob?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.amOff.stopPulseAnimation()
        // Raised after super.onDestroy so late purchase callbacks see it and bail out.
        isDestroued = true
    }

    /**
     * Test-layout flags set in setPrices and read by setSelectedCardPrice to place the 3m and 12m
     * products.
     */
    private var isMain4Test = false
    private var isMain5Test = false
    companion object {
        /**
         * Passed as the MONEY_SOURCE extra by name and forwarded to the analytics events as the
         * paywall's origin.
         */
        enum class MoneySource {
            OB,
            LEFT_MENU,
            SETTINGS,
            ANALYSES,
            NONE,
            EXPORT,
            MEDICATIONS,
            TAGS,
            NOTIF,
            CHARTS,
            USERS,
            PROMO,
            WEIGHT_MEASUREMENT
        }
        /**
         * Its names are the exact strings prepareData passes to valueOf.
         */
        enum class PremiumFeature {
            CHARTS,
            DRUGS,
            EXPORT,
            ANALYSIS,
            WEIGHT,
            USERS,
            NONE
        }
        private const val IS_CHECK_PURCHASES = "checkPurchases"
        private const val IS_ONBOARDING = "IS_ONBOARDING"
        private const val MONEY_SOURCE = "MoneySourceCode"
        private const val PREMIUM_CODE = "premiumFeatureCode"
        /**
         * Puts the enum names into the extras so prepareData can read them back, then plays the
         * open transition.
         */
        fun start(activity: Activity, premiumFeature: PremiumFeature, moneySource: MoneySource) {
            val intent = Intent(activity, MoneyActivity::class.java)
            intent.putExtra(MONEY_SOURCE, moneySource.toString())
            intent.putExtra(PREMIUM_CODE, premiumFeature.name)
            activity.startActivity(intent)
            MUtils3.overrideOpen(activity)
        }

        fun startOnboarding(activity: Activity) {
            val intent = Intent(activity, MoneyActivity::class.java)
            // IS_ONBOARDING makes initObPw use the onboarding paywall; "OB" matches MoneySource.OB
            // and "NONE" matches PremiumFeature.NONE.
            intent.putExtra(IS_ONBOARDING, true)
            intent.putExtra(MONEY_SOURCE, "OB")
            intent.putExtra(PREMIUM_CODE, "NONE")
            activity.startActivity(intent)
            MUtils3.overrideOpen(activity)
        }

        /**
         * Opens the paywall from settings with the IS_CHECK_PURCHASES extra, which prepareData
         * reads into restoring.
         */
        fun check(activity: Activity) {
            val intent = Intent(activity, MoneyActivity::class.java)
            intent.putExtra(MONEY_SOURCE, MoneySource.SETTINGS.toString())
            // This overload stores the enum object itself, not its name; prepareData's getString
            // then finds no string and falls back to "NONE".
            intent.putExtra(PREMIUM_CODE, PremiumFeature.NONE)
            intent.putExtra(IS_CHECK_PURCHASES, true)
            activity.startActivity(intent)
            MUtils3.overrideOpen(activity)
        }
    }

}
