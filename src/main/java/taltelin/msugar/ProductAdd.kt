/*
 * Lets the user create a new food product or edit a stored one, showing its calories, its bel, fat
 * and carb values and its portion, and saves the result through MProd. start() opens the screen
 * with a product id, where -1 means a new product. onCreate loads or builds the MProd, fills the
 * views from it and then wires the listeners. The views and the product are kept in step by hand:
 * each field's Done action copies the typed value into the product, then reruns the kcal, total
 * and nutrient redraws. Saving writes the product and, if the launching intent asked for a result,
 * returns its values under the res_* keys.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.food.DialogPortions
import taltelin.msugar.classes.food.MPorcion
import taltelin.msugar.classes.food.MProd
import taltelin.msugar.databinding.ActivityProductAddBinding
import taltelin.msugar.helpers.Converter

class ProductAdd : AppCompatActivity() {

    /**
     * Wraps the incoming context with LocaleHelper.onAttach before the activity uses it, so
     * resources and strings load through the wrapped context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    companion object {
        const val prodIdC = "prodId"
        const val prodIdHasResult = "prodIdHasResult"
        const val prodIdNeedAddToPlateTextT = "prodIdNeedAddToPlateTextT"
        /** ((Result Params**/
        const val res_id = "res_id"
        const val res_name = "res_name"
        const val res_kcal = "res_kcal"
        const val res_bel = "res_bel"
        const val res_fat = "res_fat"
        const val res_carb = "res_carb"
        const val res_pid = "res_pid"
        const val res_psize = "res_psize"
        /** Result Params))**/

        fun start(activity: Activity, prodId: Int = -1) {
            val i = Intent(activity, ProductAdd::class.java)
            i.putExtra(prodIdC, prodId)
            activity.startActivity(i)
            // Slides in from the right; finish and onBackPressed play the reverse pair so the
            // screen leaves the way it came.
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }

    private lateinit var binding: ActivityProductAddBinding
    /**
     * Assigned in onCreate before any listener or menu callback can read it.
     */
    lateinit var product: MProd
    /**
     * True only when the launching intent carries the prodIdHasResult extra; only its presence is
     * checked, never its value.
     */
    var hasResult = false

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.apaToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The !! throws if the intent has no extras at all; start always supplies prodIdC.
        val prodId: Int = intent.extras!!.getInt(prodIdC, -1)
        hasResult = intent.hasExtra(prodIdHasResult)
        if (prodId == -1) {
            product = MProd(this)
            binding.dfaDelete.visibility = View.GONE
            title = getString(R.string.apaT1)
            binding.dfaSet.setText(getString(R.string.dfaSet))
            // Prefills apply only to a new product, and each field is set only when its key is
            // present, so missing keys keep MProd's own defaults.
            if (intent.hasExtra(res_name)) product.name = intent.extras!!.getString(res_name, "")
            if (intent.hasExtra(res_kcal)) product.kcal = intent.extras!!.getFloat(res_kcal, 0f)
            if (intent.hasExtra(res_bel)) product.bel = intent.extras!!.getFloat(res_bel, 0f)
            if (intent.hasExtra(res_fat)) product.fat = intent.extras!!.getFloat(res_fat, 0f)
            if (intent.hasExtra(res_carb)) product.carb = intent.extras!!.getFloat(res_carb, 0f)
        } else {
            product = MProd(this, prodId)
            binding.dfaDelete.visibility = View.VISIBLE
            // Deleting sets the deleted flag and saves rather than removing the record, then
            // closes without setting a result.
            binding.dfaDelete.setOnClickListener {
                product.deleted = true
                product.save()
                finish()
            }
            title = getString(R.string.apaT2)
            binding.dfaSet.setText(getString(R.string.save))
        }
        setData()
        // A true value switches the button label back to the add text even when an existing
        // product is being edited.
        if (intent.hasExtra(prodIdNeedAddToPlateTextT)) {
            if (intent.extras!!.getBoolean(prodIdNeedAddToPlateTextT, false)) {
                binding.dfaSet.setText(getString(R.string.dfaSet))
            }
        }
        // The order matters: setKcal overwrites the kcal field that setData just filled with
        // calculateKcal(), and setKcalResult then reads that field and the portion field back into
        // product.kcal and product.pSize.
        setPortion()
        setClickers()
        setKcal()
        setKcalResult()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_product_add, menu)
        // menu is nullable here, so the icon is set only when the item exists; it mirrors
        // product.isFav.
        val favItem = menu?.findItem(R.id.menu_fav)
        favItem?.setIcon(
            ContextCompat.getDrawable(
                this, if (product.isFav) R.drawable.ic_action_fav_yes2 else R.drawable.ic_action_fav_no2
            )
        )
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.menu_fav) {
            // Toggles the flag in memory and swaps the icon to match.
            product.isFav = !product.isFav
            item.setIcon(
                ContextCompat.getDrawable(
                    this, if (product.isFav) R.drawable.ic_action_fav_yes2 else R.drawable.ic_action_fav_no2
                )
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setData() {
        // This kcal text is replaced by setKcal during onCreate.
        binding.apaKcal.setText(Converter.getFloatValue0(product.kcal))
        binding.apaName.setText(product.name)
        setNutries()
    }

    private fun setKcal() {
        binding.apaKcal.setText(Converter.getFloatValue0(product.calculateKcal()))
    }

    fun saveAndExit() {
        // The kcal value comes from the text field, not from product.kcal.
        val kcal = Converter.getFloatValue(binding.apaKcal.text.toString())
        // Checks run in order, so only the first failing field gets an error and focus; nothing is
        // saved until both pass.
        if ("" == binding.apaName.text.toString()) {
            binding.apaName.error = getString(R.string.ddaNameHint)
            binding.apaName.requestFocus()
        } else if (kcal == 0f) {
            binding.apaKcal.error = getString(R.string.dfaKcalError)
            binding.apaKcal.requestFocus()
        } else {
            if (kcal.toInt() != product.calculateKcal().toInt()) {
                product.bel = 0f
                product.fat = 0f
                product.carb = 0f
            }
            // The nutrient, name, kcal and portion size values are all taken from the current text
            // fields, so values typed without pressing Done are still saved.
            product.bel = Converter.getFloatValue(binding.apaCBelT.text.toString())
            product.fat = Converter.getFloatValue(binding.apaCFatT.text.toString())
            product.carb = Converter.getFloatValue(binding.apaCCarbT.text.toString())
            product.name = binding.apaName.text.toString()
            product.kcal = kcal
            product.pSize = Converter.getFloatValue(binding.dfaPortionSize.text.toString())
            product.save()
            // When hasResult is false, the activity closes with no result set.
            if (hasResult) {
                val intent = Intent()
                intent.putExtra(res_id, product.prodId)
                intent.putExtra(res_name, product.name)
                intent.putExtra(res_kcal, product.kcal)
                intent.putExtra(res_bel, product.bel)
                intent.putExtra(res_fat, product.fat)
                intent.putExtra(res_carb, product.carb)
                intent.putExtra(res_pid, product.porc)
                intent.putExtra(res_psize, product.pSize)
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    fun setClickers() {
        binding.dfaPortionGet.setOnClickListener {
            // Picking a portion replaces both the id and the loaded MPorcion and resets the
            // portion count to 1, then redraws the portion text and the kcal total.
            DialogPortions(this, object : DialogPortions.DialogPortionsResult {
                override fun result(porcId: Int) {
                    product.porc = porcId
                    product.porcion = MPorcion(this@ProductAdd, porcId)
                    product.pSize = 1f
                    setPortion()
                    setKcalResult()
                }
            })
        }
        binding.dfaSet.setOnClickListener { saveAndExit() }
        // On Done, the typed value goes into the product and every derived view is redrawn.
        // Returning false leaves the event to default handling, so the keyboard action still runs.
        binding.apaCBelT.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.apaCBelT.applicationWindowToken, 0)
                product.bel = Converter.getFloatValue(binding.apaCBelT.text.toString())
                setKcal()
                setKcalResult()
                setNutries()
            }
            false
        }
        binding.apaCFatT.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.apaCFatT.applicationWindowToken, 0)
                product.fat = Converter.getFloatValue(binding.apaCFatT.text.toString())
                setKcal()
                setKcalResult()
                setNutries()
            }
            false
        }
        binding.apaCCarbT.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.apaCCarbT.applicationWindowToken, 0)
                product.carb = Converter.getFloatValue(binding.apaCCarbT.text.toString())
                setKcal()
                setKcalResult()
                setNutries()
            }
            false
        }
        binding.dfaPortionSize.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.dfaPortionSize.applicationWindowToken, 0)
                // An empty or zero portion size is reset to "1" before the total is recomputed.
                if (Converter.getFloatValue(binding.dfaPortionSize.text.toString()) == 0f) {
                    binding.dfaPortionSize.setText("1")
                }
                setKcalResult()
            }
            false
        }
        binding.apaKcal.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.apaKcal.applicationWindowToken, 0)
                // Editing kcal directly only refreshes the total; it does not change the nutrient
                // fields.
                setKcalResult()
            }
            false
        }
    }

    /**
     * Writes the kcal and portion fields into the product, then shows calculateKcalTotal() with
     * the kcal unit. Both the label and the value are hidden when kcal is zero or negative.
     */
    fun setKcalResult() {
        product.kcal = Converter.getFloatValue(binding.apaKcal.text.toString())
        product.pSize = Converter.getFloatValue(binding.dfaPortionSize.text.toString())
        if (product.kcal > 0) {
            binding.apaKcalResultT.visibility = View.VISIBLE
            binding.apaKcalResult.visibility = View.VISIBLE
                binding.apaKcalResult.text= Converter.getFoodValue(product.calculateKcalTotal()) + " " + getString(R.string.kcal)

        } else {
            binding.apaKcalResultT.visibility = View.GONE
            binding.apaKcalResult.visibility = View.GONE
        }
    }

    /**
     * Each bar shows that value's share of the summed mass, truncated. For example, bel 10, fat 5
     * and carb 5 give a total of 20 and bars of 50, 25 and 25. A zero total sets all three bars to
     * 0 instead of dividing.
     */
    fun setNutries() {
        val total = product.bel + product.fat + product.carb
        val pB = if (total == 0f)0 else (product.bel*100/total).toInt()
        val pF = if (total == 0f)0 else (product.fat*100/total).toInt()
        val pC = if (total == 0f)0 else (product.carb*100/total).toInt()

        // Rewrites all three text fields from the product, so any field not yet committed with
        // Done loses its typed text.
        binding.apaCBelT.setText(Converter.getFloatValue0(product.bel))
        binding.apaCFatT.setText(Converter.getFloatValue0(product.fat))
        binding.apaCCarbT.setText(Converter.getFloatValue0(product.carb))

        binding.apaCBel.progress = pB
        binding.apaCFat.progress = pF
        binding.apaCCarb.progress = pC

    }
    fun setPortion() {
        // Gram portions show only their name. Any other portion appends its own pSize and the gram
        // unit in parentheses, while the size field holds the product's portion count.
        if (product.porcion.isGram) {
            binding.dfaPortionName.setText(product.porcion.name)
        } else {
            binding.dfaPortionName.setText(product.porcion.name+ " (" + Converter.getFloatValue(product.porcion.pSize) + " " + getString(R.string.unitG) + ")")
        }
        binding.dfaPortionSize.setText(Converter.getFloatValue(product.pSize))
    }
}
