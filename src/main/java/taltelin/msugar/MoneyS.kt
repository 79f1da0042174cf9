/*
 * Shows the premium purchase screen: a feature carousel that advances by itself, three selectable
 * price cards, and links to the rules, policy, terms and FAQ. Callers enter through start or
 * check, which put the source, the carousel page and an optional purchase-check flag into the
 * intent. onCreate reads these, loads the pro status from Money and then calls setData to wire the
 * views. A shared Handler and Runnable drive the carousel: each selected page schedules the next
 * advance, and dragging or pausing cancels it.
 */
package taltelin.msugar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.money.DialogProObtained
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.money.MoneyShower
import taltelin.msugar.classes.money.ProVPAdapter
import taltelin.msugar.classes.money.SpinnerLoaderView
import taltelin.msugar.databinding.ActivityMoneySBinding
import taltelin.msugar.helpers.MUtils2

class MoneyS : AppCompatActivity() {
    private var isProEnabled = false
    var premiumFeature = 0
    private var restoring = false
    private lateinit var binding: ActivityMoneySBinding
    private var activeProductId = ""
    /**
     * Card index of the product the user already owns, or -1 when there is none or when it is the
     * lifetime product.
     */
    private var activeProductIdId = -1
    var paywallName = ""
    lateinit var autoScrollRunnable: Runnable
    lateinit var autoScrollHandler: Handler
    /**
     * Index of the chosen card, 0..2; -1 makes setSelectedCard refuse any further selection.
     */
    private var selectedCardId = 1
    private var selectedProductId = ""
    private val mapOfPro = mutableMapOf<Any?, Any?>()


    var moneySourceCode: String = ""
    /**
     * Set to false in onCreate and to true in onDestroy.
     */
    private var isDestroued = false

    companion object {


        /**
         * Intent extra keys shared by start, check and onCreate.
         */
        private const val checkPurchases = "checkPurchases"
        private const val premiumFeatureCode = "premiumFeatureCode"
        private const val MoneySourceCode = "MoneySourceCode"

        /**
         * Stored in the intent as its name string, for example "SETTINGS", and passed on to the
         * analytics event in onCreate.
         */
        enum class MoneySource{
            LEFT_MENU, SETTINGS, ANALYSES, NONE, EXPORT, MEDICATIONS, TAGS, NOTIF, CHARTS, USERS, PROMO, WEIGHT_MEASUREMENT
        }

        /**
         * premiumFeature becomes the carousel page index that setData opens on.
         */
        fun start(activity: Activity, premiumFeature: Int, moneySource: MoneySource){
            val intent = Intent(activity, MoneyS::class.java)
            intent.putExtra(MoneySourceCode, moneySource.toString())
            intent.putExtra(premiumFeatureCode, premiumFeature)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
        /**
         * Opens on the first page with the SETTINGS source and adds the purchase-check flag.
         */
        fun check(activity: Activity) {
            val intent = Intent(activity, MoneyS::class.java)
            intent.putExtra(MoneySourceCode, MoneySource.SETTINGS.toString())
            intent.putExtra(premiumFeatureCode, 0)
            intent.putExtra(checkPurchases, true)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

    }
    private var products: List<Any?>? = null

    var isMain4Test = false
    var isMain5Test = false

    /**
     * Maps a card index to its period caption: 0 and 1 each get their own string, and every other
     * value, including -1, falls to the third.
     */
    private fun getPeriodForCardPrice(n: Int): String {
        return when (n) {
            0 -> getString(R.string.am3PayComment1)
            1 -> getString(R.string.am3PayComment2)
            else -> getString(R.string.am3PayComment3)
        }
    }
    private fun setData() {

        selectedCardId = 1
        // an active lifetime product (id 3) leaves no card selectable
        if (isProEnabled)
            // Maps the owned product to a card: an id of 1 selects card 1, 3 disables the cards,
            // and an unknown id such as 7 keeps the default card 1 with no owned card.
            Money.getActiveProductIdId(activeProductId).let {
                if(it == 3) {
                    selectedCardId = -1
                    activeProductIdId = -1
                }else if (it in 0..2) {
                    selectedCardId = it
                    activeProductIdId = it
                } else {
                    selectedCardId = 1
                    activeProductIdId = -1
                }
            }

        binding.am3L1.setOnClickListener {
            setSelectedCard(0)
        }

        binding.am3L2.setOnClickListener {
            setSelectedCard(1)
        }

        binding.am3L3.setOnClickListener {
            setSelectedCard(2)
        }
        // The rules text and its icon share one handler that expands the text to 100 lines and
        // hides the icon.
        binding.am3Rules.setOnClickListener {
            binding.am3RulesIcon.visibility = View.GONE
            binding.am3Rules.maxLines = 100
        }
        binding.am3RulesIcon.setOnClickListener {
            binding.am3RulesIcon.visibility = View.GONE
            binding.am3Rules.maxLines = 100
        }
        binding.am3Back.setOnClickListener {
            finish()
        }
        binding.am3Info.setOnClickListener {
            FaqActivity.start(this, 1)
        }
        // The three link texts are underlined through MUtils2 before their handlers are set.
        binding.am3Restore.text = MUtils2.setUnderlineSpan(getString(R.string.am3Restore))
        binding.am3Policy.text = MUtils2.setUnderlineSpan(getString(R.string.prefPolicy))
        binding.am3Terms.text = MUtils2.setUnderlineSpan(getString(R.string.prefTerms))
        binding.am3Policy.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://studio.example/en/privacy-policy")
                )
            )
        }
        binding.am3Terms.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://studio.example/en/terms1")
                )
            )
        }

        binding.am3VP.adapter = ProVPAdapter(this)
        // Moves to the next page and wraps to the start: with 3 pages, (2 + 1) % 3 gives page 0.
        // Without an adapter, the modulus of 1 pins the pager to page 0.
        autoScrollRunnable = Runnable {
            binding.am3VP.currentItem =
                (binding.am3VP.currentItem + 1) % (binding.am3VP.adapter?.itemCount ?: 1)
        }

        // The tab configurer does nothing, so each page just gets a plain indicator tab; attach
        // requires the adapter set on the line above.
        val tabmed = TabLayoutMediator(
            binding.am3VPTabs,
            binding.am3VP
        ) { _, _ ->
        }
        tabmed.attach()
        // A value of 0 leaves the carousel on its first page.
        if (premiumFeature > 0) {
            binding.am3VP.currentItem = premiumFeature
        }
        binding.am3VP.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Posted runnables carry message code 0, so this drops the pending auto-advance as
                // soon as the user starts dragging.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING)
                    autoScrollHandler.removeMessages(0)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page change schedules the next advance 4 seconds later; this keeps the
                // carousel moving.
                autoScrollHandler.postDelayed(autoScrollRunnable, 4000)
            }
        })
        binding.am3Subscribe.setOnClickListener {

        }
    }
    private fun setSelectedCardPrice() {
    }
    var hasTrial = false
    var hasLifeTTimeOffer = false

    fun setPrices() {
    }

    private fun showPremiumDialog() {
        DialogProObtained(this, object : DialogProObtained.DialogProObtainedListener {
            override fun update() {
                finish()
            }
        })
    }

    /**
     * Checks the current selection, not n: once selectedCardId is -1, taps only hide the purchase
     * group. Otherwise it marks exactly one of the three cards and shows the group.
     */
    private fun setSelectedCard(n: Int) {
        if (selectedCardId in 0..2) {
            selectedCardId = n
            binding.am3L1.isSelected = n == 0
            binding.am3L2.isSelected = n == 1
            binding.am3L3.isSelected = n == 2
            setSelectedCardPrice()
            binding.am3Group.visibility = View.VISIBLE
        }else{
            binding.am3Group.visibility = View.INVISIBLE
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context through LocaleHelper, so that getString on this screen resolves
        // in the locale it picks.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun finish() {
        super.finish()
        // Plays the reverse of the slide that start and check use to enter.
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    @SuppressLint("WrongViewCast", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags are set before super.onCreate and setContentView, because a window
        // feature request is rejected once content has been added.
        this.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = ActivityMoneySBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // premiumFeature is only overwritten when the extra exists; the source defaults to an
        // empty string.
        if (intent.hasExtra(premiumFeatureCode))
            premiumFeature = intent.extras?.getInt(premiumFeatureCode) ?: 0
        moneySourceCode = intent.extras?.getString(MoneySourceCode,"") ?: ""
        title = ""
        // Only the presence of the flag counts, not its value.
        restoring = intent.hasExtra(checkPurchases)
        isProEnabled = Money.isProEnabled(this)
        // The product id is only fetched for pro users; otherwise it stays empty when the paywall
        // name is chosen.
        if(isProEnabled)
            activeProductId = Money.getProductId(this)
        paywallName = Money.getPaywallName(isProEnabled, activeProductId)
        FALogEvent.logEventInterestedInPremium(this, moneySourceCode, true)
        val spinner = SpinnerLoaderView(this)
        spinner.layoutParams = LinearLayout.LayoutParams(MUtils2.dpToPx(48), MUtils2.dpToPx(48))
        binding.am3LoadingL.addView(spinner)
        // Runs after the binding is inflated, since every handler it sets uses binding.
        setData()
        binding.am3Subscribe.isEnabled = false
        binding.am3Restore.setOnClickListener {
        }
        isDestroued = false
        // The Handler is bound to the main looper because the runnable changes the pager.
        autoScrollHandler = Handler(Looper.getMainLooper())
        MoneyShower(this).showed()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returns true without inflating anything, so the options menu has no items.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroued = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops the pending advance so that the carousel does not move while the screen is paused.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

}
