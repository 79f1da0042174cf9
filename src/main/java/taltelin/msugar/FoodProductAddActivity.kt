/*
 * Shows a form for creating a new food product or editing an existing one: its name, kcal,
 * protein, fat, carbs, portion and favourite flag. onCreate reads the launch extras to either
 * build a fresh MProd or load one by id, then fills the fields. Each editor's Done action copies
 * text into the shared `product` and refreshes the derived views (kcal text, macro percentage
 * bars, portion total). saveAndExit validates the form, writes every field back into `product`,
 * saves it, and, when the caller asked for it, returns the values as result extras. `product` must
 * be assigned in onCreate before any of the setters or listeners run.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.food.DialogPortions
import taltelin.msugar.classes.food.MPorcion
import taltelin.msugar.classes.food.MProd
import taltelin.msugar.databinding.ActivityFoodProductAddBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.MUtils3.overrideClose
import taltelin.msugar.helpers.MUtils3.overrideOpen

class FoodProductAddActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFoodProductAddBinding
    /**
     * Shared state edited by the listeners and setters below; it must be initialised in onCreate
     * before setData or any listener touches it.
     */
    lateinit var product: MProd
    /**
     * Set in onCreate from the presence of the prodIdHasResult extra; only then does saveAndExit
     * return the product via setResult.
     */
    private var hasResult = false
    /**
     * Checks the name first and kcal second, and stops at the first failure with the error shown
     * on that field and the screen left open. For example, an empty name with kcal 0 shows only
     * the name error.
     */
    private fun saveAndExit() {
        val kcal = Converter.getFloatValue(binding.apaKcal.text.toString())
        if (binding.apaName.text.toString() == "") {
            binding.apaName.error = getString(R.string.ddaNameHint)
            binding.apaName.requestFocus()
            return
        }
        // A kcal value of zero blocks saving.
        if (kcal == 0f) {
            binding.apaKcal.error = getString(R.string.dfaKcalError)
            binding.apaKcal.requestFocus()
            return
        }
        if (kcal.toInt() != product.calculateKcal().toInt()) {
            product.bel = 0f
            product.fat = 0f
            product.carb=0f
        }
        // The macro, name, kcal and portion values are taken from the current text fields, so
        // unconfirmed edits that never triggered a Done action are still saved.
        product.bel = Converter.getFloatValue(binding.apaCBelT.text.toString())
        product.fat = Converter.getFloatValue(binding.apaCFatT.text.toString())
        product.carb = Converter.getFloatValue(binding.apaCCarbT.text.toString())
        product.name = binding.apaName.text.toString()
        product.kcal = kcal
        product.pSize = Converter.getFloatValue(binding.dfaPortionSize.text.toString())
        product.save()
        // The extra keys written here match the companion res_* constants, which the caller uses
        // to read them back.
        if(hasResult) {
            val data = Intent()
            data.putExtra("res_id", product.prodId)
            data.putExtra("res_name", product.name)
            data.putExtra("res_kcal", product.kcal)
            data.putExtra("res_bel", product.bel)
            data.putExtra("res_fat", product.fat)
            data.putExtra("res_carb", product.carb)
            data.putExtra("res_pid", product.porc)
            data.putExtra("res_psize", product.pSize)
            setResult(RESULT_OK, data)
        }
        finish()
    }

    /**
     * Every exit path (save, delete, toolbar home, back) goes through here, so the close
     * transition always plays.
     */
    override fun finish() {
        super.finish()
        overrideClose()
    }

    override fun attachBaseContext(base: Context) {
       super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodProductAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.apaToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Assumes the intent carries extras, which start always provides. A value of -1, the
        // default, means a new product.
        val prodId = intent.extras!!.getInt(prodIdC, -1)
        hasResult = intent.hasExtra(prodIdHasResult)
        if (prodId == -1) {
            product = MProd(this)
            binding.dfaDelete.visibility = View.GONE
            title = getString(R.string.apaT1)
            binding.dfaSet.text = getString(R.string.dfaSet)
            // Prefill applies only to new products. Each res_* extra overrides the default only
            // when it is present.
            if(intent.hasExtra(res_name)) product.name = intent.extras!!.getString(res_name, "")
            if(intent.hasExtra(res_kcal)) product.kcal = intent.extras!!.getFloat(res_kcal, 0f)
            if(intent.hasExtra(res_bel)) product.bel = intent.extras!!.getFloat(res_bel, 0f)
            if(intent.hasExtra(res_fat)) product.fat = intent.extras!!.getFloat(res_fat, 0f)
            if(intent.hasExtra(res_carb)) product.carb = intent.extras!!.getFloat(res_carb, 0f)
        } else {
            product = MProd(this, prodId)
            binding.dfaDelete.visibility = View.VISIBLE
            // Delete sets the deleted flag and saves the product, then closes without setting a
            // result.
            binding.dfaDelete.setOnClickListener{
                product.deleted = true
                product.save()
                finish()
            }
            title = getString(R.string.apaT2)
            binding.dfaSet.text = getString(R.string.save)
        }
        setData()
        // This flag applies to both the new and the edit branch, so an edited product can also
        // show the add label.
        if(intent.hasExtra(prodIdNeedAddToPlateTextT))
            if(intent.extras!!.getBoolean(prodIdNeedAddToPlateTextT, false)){
                binding.dfaSet.text = getString(R.string.dfaSet)
            }
        // The call order matters: setPortion writes pSize into the size field, and only afterwards
        // does setKcalResult read that field back into the product.
        setPortion()
        setClickers()
        setKcal()
        setKcalResult()
        // Routes back presses through finish so the close transition plays here as well.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_product_add, menu)
        if(menu!=null){
            val favIt = menu.findItem(R.id.menu_fav)
            if (favIt != null) {
                // The icon reflects the in-memory isFav flag of the product loaded in onCreate.
                favIt.icon = ContextCompat.getDrawable(this, if(product.isFav) R.drawable.ic_action_fav_yes2 else R.drawable.ic_action_fav_no2)
            }
        }
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home->{
                finish()
            }
            R.id.menu_fav->{
                // Toggling changes only the in-memory product; it is persisted by a later save
                // from saveAndExit or delete.
                product.isFav = !product.isFav
                item.icon = ContextCompat.getDrawable(this, if(product.isFav) R.drawable.ic_action_fav_yes2 else R.drawable.ic_action_fav_no2)
            }
            else-> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setClickers() {
        binding.dfaPortionGet.setOnClickListener {
            DialogPortions(this@FoodProductAddActivity, object : DialogPortions.DialogPortionsResult {
                // Picking a portion resets the size to 1. setPortion then puts 1 into the size
                // field before setKcalResult reads it.
                override fun result(porcId: Int) {
                    product.porc = porcId
                    product.porcion = MPorcion(this@FoodProductAddActivity, porcId)
                    product.pSize = 1f
                    setPortion()
                    setKcalResult()
                }
            })
        }
        binding.dfaSet.setOnClickListener { saveAndExit() }
        // On Done, the field hides the keyboard, stores the value, recomputes the kcal text from
        // the macros, refreshes the total and redraws the percentages. Returning false leaves the
        // default IME handling in place.
        binding.apaCBelT.setOnEditorActionListener { textView, actionId, keyEvent ->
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
        binding.apaCFatT.setOnEditorActionListener { textView, actionId, keyEvent ->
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
        binding.apaCCarbT.setOnEditorActionListener { textView, actionId, keyEvent ->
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

        binding.dfaPortionSize.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.dfaPortionSize.applicationWindowToken, 0)
                // A zero portion size is replaced with 1 before the total is recomputed.
                if(Converter.getFloatValue(binding.dfaPortionSize.text.toString())==0f) binding.dfaPortionSize.setText("1")
                setKcalResult()
            }
            false
        }

        // Typing kcal directly only refreshes the total; setKcalResult copies the typed kcal into
        // the product.
        binding.apaKcal.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.apaKcal.applicationWindowToken, 0)
                setKcalResult()
            }
            false
        }
    }

    /**
     * Fills the name, kcal and macro fields from `product`. onCreate calls it once, before the
     * portion and kcal setters.
     */
    private fun setData() {
        binding.apaKcal.setText(Converter.getFloatValue0(product.kcal))
        binding.apaName.setText(product.name)
        setNutries()
    }
    private fun setKcal(){
        // Overwrites the kcal field with the value computed from the macros, discarding any
        // directly typed kcal.
        binding.apaKcal.setText(Converter.getFloatValue0(product.calculateKcal()))
    }
    private fun setNutries(){
        // Percentages are shares of the combined macro weight and are truncated to Int. For
        // example, 10/5/5 gives 50/25/25, while 1/1/1 gives 33 each for a sum of 99. A zero total
        // shows all bars at 0 instead of dividing by zero.
        val total = product.bel + product.fat + product.carb
        val belProc = if(total==0f) 0 else((product.bel * 100)/total).toInt()
        val fatProc = if(total==0f) 0 else ((product.fat * 100)/ total).toInt()
        val carbProc = if(total==0f) 0 else ((product.carb * 100)/total).toInt()
        binding.apaCBelT.setText(Converter.getFloatValue0(product.bel))
        binding.apaCFatT.setText(Converter.getFloatValue0(product.fat))
        binding.apaCCarbT.setText(Converter.getFloatValue0(product.carb))
        binding.apaCBel.progress = belProc
        binding.apaCFat.progress = fatProc
        binding.apaCCarb.progress = carbProc

    }
    fun setKcalResult() {
        // The text fields are the source of truth here: kcal and portion size are read back into
        // `product` on every call before the total is computed.
        product.kcal = Converter.getFloatValue(binding.apaKcal.text.toString())
        product.pSize = Converter.getFloatValue(binding.dfaPortionSize.text.toString())
        // The total and its label are shown only for a positive kcal and hidden otherwise.
        if (product.kcal > 0) {
            binding.apaKcalResultT.visibility = View.VISIBLE
            binding.apaKcalResult.visibility = View.VISIBLE
            binding.apaKcalResult.text = Converter.getFoodValue(product.calculateKcalTotal())+" "+ getString(R.string.kcal)
        } else {
            binding.apaKcalResultT.visibility = View.GONE
            binding.apaKcalResult.visibility = View.GONE
        }
    }

    fun setPortion() {
        // Gram portions show only their name; other portions append their gram weight in brackets,
        // using the unitG string.
        if(product.porcion.isGram)
            binding.dfaPortionName.text = product.porcion.name
        else
            binding.dfaPortionName.text = product.porcion.name + " (" + (Converter.getFloatValue(product.porcion.pSize) +" "+getString(R.string.unitG)) + ")"
        binding.dfaPortionSize.setText(Converter.getFloatValue(product.pSize))
    }
    /**
     * These keys are shared with callers: prodIdC, prodIdHasResult and prodIdNeedAddToPlateTextT
     * plus res_* on input, and res_* on output.
     */
    companion object {
        const val prodIdC = "prodId"
        const val prodIdHasResult = "prodIdHasResult"
        const val prodIdNeedAddToPlateTextT = "prodIdNeedAddToPlateTextT"
        const val res_id = "res_id"
        const val res_name = "res_name"
        const val res_kcal = "res_kcal"
        const val res_bel = "res_bel"
        const val res_fat = "res_fat"
        const val res_carb = "res_carb"
        const val res_pid = "res_pid"
        const val res_psize = "res_psize"
        /**
         * Launches without prodIdHasResult, so a screen opened this way never returns a result.
         * The default prodId of -1 opens it in create mode.
         */
        fun start(activity: Activity, prodId: Int = -1) {
            val intent = Intent(activity, FoodProductAddActivity::class.java)
            intent.putExtra(prodIdC, prodId)
            activity.startActivity(intent)
            activity.overrideOpen()
        }
    }
}
