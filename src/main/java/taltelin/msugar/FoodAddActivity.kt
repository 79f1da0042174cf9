/*
 * Screen for building or editing a meal plate: it lists the active user's products from local
 * SQLite tables, lets the user put them on the plate, and shows the plate's summed nutrients and
 * weight before saving. onCreate loads an MPlate by id or creates a new one from a meal type and
 * date, then wires three RecyclerViews for the product list, the plate contents and the search
 * results. Two modes share one layout: USUAL shows the products and the plate, while SEARCH shows
 * local matches merged with OFFSearch results, and setFoodView switches the views to match
 * foodViewType. Product edits go through FoodProductAddActivity and return through resultLauncher,
 * where productChangeResultAction decides whether the result is appended or replaces a plate row.
 * The field c holds the single product cursor, which is closed before each new query and again in
 * onDestroy.
 */
package taltelin.msugar

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.AdsMain
import taltelin.msugar.classes.food.MFoodListAdapter
import taltelin.msugar.classes.food.MFoodSearchListAdapter
import taltelin.msugar.classes.food.MPlate
import taltelin.msugar.classes.food.MPlateListAdapter
import taltelin.msugar.classes.food.MPorcion
import taltelin.msugar.classes.food.MProdData
import taltelin.msugar.classes.food.urldata.OFFSearch
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.ActivityFoodAddBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.MUtils2
import taltelin.msugar.helpers.MUtils3.overrideClose
import taltelin.msugar.helpers.MUtils3.overrideOpen
import java.util.Calendar

class FoodAddActivity : AppCompatActivity() {
    companion object{
        const val FOOD_TYPE = "foodTypeC"
        const val FOOD_DATE = "foodDateC"
        const val PLATE_ID = "plateId"
        /**
         * Opens the screen for a new plate; foodType is later used as an index into
         * R.array.foodType for the title, so it must be within that array's range.
         */
        fun addFood(activity: Activity, foodType: Int, mdate: String = ""){
            val in1 = Intent(activity, FoodAddActivity::class.java)
            in1.putExtra(FOOD_TYPE, foodType)
            in1.putExtra(FOOD_DATE, mdate)
            activity.startActivity(in1)
            activity.overrideOpen()
        }
        /**
         * Opens an existing plate. No FOOD_TYPE extra is sent, so onCreate keeps the meal type and
         * date that MPlate loaded for this id.
         */
        fun startView(activity: Activity, plateId: Int){
            val in1 = Intent(activity, FoodAddActivity::class.java)
            in1.putExtra(PLATE_ID, plateId)
            activity.startActivity(in1)
            activity.overrideOpen()
        }
    }
    private lateinit var binding: ActivityFoodAddBinding

    lateinit var helper: PDBHelper
    lateinit var sqlDB: SQLiteDatabase
    private lateinit var mPlate: MPlate
    var plateAdapter: MPlateListAdapter? = null
    /**
     * Tells resultLauncher how to apply the next result: 0 ignores it, 1 appends the product, and
     * 2 replaces the row at productChangeResultActionPosition. It is reset to 0 after each use.
     */
    var productChangeResultAction = 0 //1- add to plate, 2 - update in plate
    var productChangeResultActionPosition = -1
    /**
     * Portions keyed by portion id, refilled in place by fillPlateContent. The same map instance
     * goes to the plate adapter and to saveData, so it is never reassigned.
     */
    private val mapPortions = linkedMapOf<Int, MPorcion>()
    /**
     * Remembered so that onStart and setCustomView can rebuild the same product filter after the
     * user leaves and returns.
     */
    private var prodAllType = ProdAllType.RECENT
    enum class ProdAllType(){
        ALL, FAV, RECENT
    }
    enum class FoodViewType {
        SEARCH, USUAL
    }
    private var searchArgument = ""
    private var foodViewType = FoodViewType.USUAL

    val listProductsOfSearch = mutableListOf<MProdData>()
    var mFoodSearchListAdapter: MFoodSearchListAdapter? = null
    private lateinit var mOFFSearch: OFFSearch


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.afaToolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        helper = PDBHelper(this)
        sqlDB = helper.readableDatabase
        // A PLATE_ID extra loads that plate through sqlDB. Without it, a fresh MPlate is created
        // and FOOD_TYPE and FOOD_DATE fill in its type and date below.
        mPlate = if (intent.hasExtra(PLATE_ID)) {
            MPlate(this, intent.extras!!.getInt(PLATE_ID), sqlDB)
        } else MPlate(this)
        var isToday = true
        if (intent.hasExtra(FOOD_TYPE)) {
            mPlate.foodType = intent.extras!!.getInt(FOOD_TYPE, 0)
            mPlate.mdate = DateFormatter.getCalendar(intent.extras!!.getString(FOOD_DATE, ""))
            isToday = DateFormatter.isToday(mPlate.mdate)
        }
        // The date suffix is added only when the plate's date is not today, for example "Lunch (3
        // May)". The same expression is repeated after the time picker.
        setTitle(resources.getStringArray(R.array.foodType)[mPlate.foodType] + if (isToday) "" else " (${DateFormatter.formatDate(this, mPlate.mdate)})")
        binding.afaPRV.isNestedScrollingEnabled = true
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(this, R.drawable.list_divider_bg)
        if (divider != null) {
            dividerItemDecoration.setDrawable(divider)
        }
        binding.afaPRV.addItemDecoration(dividerItemDecoration)
        binding.afaPRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        //Plates
        binding.afaFoodRV.isNestedScrollingEnabled = false
        binding.afaFoodRV.addItemDecoration(dividerItemDecoration)
        binding.afaFoodRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        //Search
        binding.afaRVSearch.isNestedScrollingEnabled = false
        binding.afaRVSearch.addItemDecoration(dividerItemDecoration)
        binding.afaRVSearch.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.afaPAdd.setOnClickListener {
            productChangeResultAction = 1
            startResultProduct()
        }
        binding.afaChip1.setOnClickListener { setProdAll(ProdAllType.RECENT) }
        binding.afaChip2.setOnClickListener { setProdAll(ProdAllType.FAV) }
        binding.afaChip3.setOnClickListener { setProdAll(ProdAllType.ALL) }
        binding.afaSave.setOnClickListener { saveAndExit() }
        // Returning false lets the keyboard's default handling continue after the search starts.
        binding.afaSearchT.setOnEditorActionListener { _, actionId, _ -> if(actionId == EditorInfo.IME_ACTION_SEARCH) searchProduct(); false }
        // The end icon hides the keyboard and leaves search mode by way of setCustomView.
        binding.afaSearchL.setEndIconOnClickListener {val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.afaSearchT.applicationWindowToken, 0)
            setCustomView()}
        binding.afaEmptyAdd.setOnClickListener {
            foodViewType = FoodViewType.USUAL
            productChangeResultAction = 1
            startResultProduct()
        }
        // "View all" enters SEARCH with an empty argument, so searchProductsInDb lists up to 50
        // products with no name filter. setFoodView detaches the product adapter before
        // setSearchView closes the shared cursor.
        binding.afaViewAllFood.setOnClickListener {
            foodViewType = FoodViewType.SEARCH
            searchArgument = ""
            setFoodView()
            setSearchView()
        }
        // The plate adapter is built here only if the loaded plate already has items; otherwise
        // addToPlate builds it on the first add.
        setPlate()
        searchSetAdapter()
        mOFFSearch = OFFSearch(this)
        // Remote results that arrive after the user has left search mode are dropped. Otherwise
        // the local list comes first and distinctBy on name keeps the first item for each name, so
        // a local product hides a remote one with the same name. An item with id -2 is then
        // appended.
        mOFFSearch.result = object : OFFSearch.OFFSearchResult{
            override fun result(listOoSearch: List<MProdData>) {
                if(foodViewType == FoodViewType.SEARCH) {
                    val newList = mutableListOf<MProdData>()
                    newList.addAll(listProductsOfSearch)
                    newList.addAll(listOoSearch)
                    listProductsOfSearch.clear()
                    listProductsOfSearch.addAll(newList.distinctBy { it.name })
                    listProductsOfSearch.add(MProdData(-2, "", 0f, 0f, 0f, 0f, 0, 0f))
                    searchSetVisibility()
                    mFoodSearchListAdapter?.update()
                }
            }
        }
        // In SEARCH mode, back returns to the usual list instead of closing the screen.
        onBackPressedDispatcher.addCallback(this) {
            if (foodViewType == FoodViewType.SEARCH) setCustomView()
            else finish()
        }
    }
    override fun attachBaseContext(newBase: Context?) {
        // newBase!! throws if the system passes null, before the locale wrapper is applied.
        val context: Context? = LocaleHelper.onAttach(newBase!!)
        super.attachBaseContext(context)
    }

    @SuppressLint("Range")
    fun fillPlateContent(){
        mapPortions.clear()
        mapPortions.putAll(MPorcion.getAllPortions(this, sqlDB, mPlate.list))
        val result = MProdData(-1, "", 0f, 0f, 0f, 0f, 1, 1f) //it will be "params only" plate
        val weight = mPlate.list.fold(0f) { acc, p ->
            val porc = mapPortions[p.potionId]?.pSize ?: 1f
            val calculatedkGGram = (p.portionSize * porc) / 100
            result.kcal += (p.kcal * calculatedkGGram)
            result.bel += (p.bel * calculatedkGGram)
            result.fat += (p.fat * calculatedkGGram)
            result.carb += (p.carb * calculatedkGGram)
            acc + p.portionSize * porc
        }
        // Each percentage is that nutrient's share of bel+fat+carb, cut down to an Int. For
        // example, 10, 5 and 25 g give 25, 12 and 62, which sum to 99, not 100. A total of zero
        // gives 0 for all three instead of dividing by zero.
        val total = result.bel + result.fat + result.carb
        val belPerc = (if(total == 0f) 0 else (result.bel*100)/total).toInt()
        val fatPerc = (if(total == 0f) 0 else (result.fat*100)/total).toInt()
        val carbPerc = (if(total == 0f) 0 else (result.carb*100)/total).toInt()

        binding.afaCBelT.text = MUtils2.setSpan(this, "$belPerc%\n", R.style.NumberBig, "${Converter.getFoodValue(result.bel)} ${getString(R.string.unitG)}", R.style.Body2)
        binding.afaCFatT.text = MUtils2.setSpan(this, "$fatPerc%\n", R.style.NumberBig, "${Converter.getFoodValue(result.fat)} ${getString(R.string.unitG)}", R.style.Body2)
        binding.afaCCarbT.text = MUtils2.setSpan(this, "$carbPerc%\n", R.style.NumberBig, "${Converter.getFoodValue(result.carb)} ${getString(R.string.unitG)}", R.style.Body2)

        binding.afaCBel.progress = belPerc
        binding.afaCFat.progress = fatPerc
        binding.afaCCarb.progress = carbPerc
        binding.afaCKcal.text = "${Converter.getFoodValue(result.kcal)} ${getString(R.string.kcal)}"
        binding.afaCW.text = "${Converter.getFoodValue(weight)} ${getString(R.string.unitG)}"
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_food_add, menu)
        // Delete is offered only for a plate that has an id, meaning one opened through startView
        // or already saved.
        menu?.findItem(R.id.menu_fa_delete)?.isVisible = mPlate.plateId != -1
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_fa_delete -> {
                // Deletes through sqlDB and closes the screen without saving.
                mPlate.delete(sqlDB)
                finish()
                return true
            }
            R.id.menu_fa_time -> {
                // The date callback sets year, month and day first, then opens a time picker. The
                // title is refreshed only when a time is chosen, while the date change stays
                // applied even if the time dialog is dismissed.
                val listener =
                    DatePickerDialog.OnDateSetListener { _: DatePicker?, y: Int, m: Int, d: Int ->
                        mPlate.mdate.set(y, m, d)
                        TimePickerDialog(this,
                            TimePickerDialog.OnTimeSetListener { _: TimePicker?, h: Int, min: Int ->
                                mPlate.mdate.set(Calendar.HOUR_OF_DAY, h)
                                mPlate.mdate.set(Calendar.MINUTE, min)
                                setTitle(resources.getStringArray(R.array.foodType)[mPlate.foodType] + if (DateFormatter.isToday(mPlate.mdate)) "" else " (${DateFormatter.formatDate(this, mPlate.mdate)})")
                            }, mPlate.mdate[Calendar.HOUR_OF_DAY], mPlate.mdate[Calendar.MINUTE],
                            DateFormatter.is24View(this)).show()
                    }
                val d1: DatePickerDialog = DatePickerDialog(this, listener, mPlate.mdate[Calendar.YEAR],
                    mPlate.mdate[Calendar.MONTH], mPlate.mdate[Calendar.DATE])
                // A calendar from DateFormatter.getCalendar, moved one day ahead, is the latest
                // date the picker allows.
                val oneDayMore = DateFormatter.getCalendar("").also { it.add(Calendar.DAY_OF_MONTH, 1) }
                d1.datePicker.maxDate = oneDayMore.timeInMillis
                d1.show()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onResume() {
        super.onResume()
        // Native ads are requested only while the usual product list title is showing, which means
        // USUAL mode. In search mode the ad container stays hidden.
        if (binding.afaFoodAllTitle.visibility == View.VISIBLE){
            if(AdsMain.showNativeAds(this, binding.afaAds)) binding.afaAdsL.visibility = View.VISIBLE
            else binding.afaAdsL.visibility = View.GONE
        }else binding.afaAdsL.visibility = View.GONE
    }

    /**
     * Runs again after returning from FoodProductAddActivity, so the product list is requeried and
     * reflects any product changes. The plate itself lives in mPlate and is kept.
     */
    override fun onStart() {
        super.onStart()
        setFoodView()
        if(foodViewType == FoodViewType.USUAL) setProdAll(prodAllType)
    }

    override fun onStop() {
        super.onStop()
        // Closes the remote search on every stop. A search in progress when the screen is left
        // does not resume on return.
        mOFFSearch.close()
    }

    /**
     * Every close, whether by back, save, delete or the home button, passes through here to apply
     * the closing transition.
     */
    override fun finish() {
        super.finish()
        overrideClose()
    }
    private fun saveAndExit() {
        // Saves with the current mapPortions, which fillPlateContent filled for the items on the
        // plate.
        mPlate.saveData(sqlDB, mapPortions)
        finish()
    }

    /**
     * The one product cursor. setProdAll leaves it open because MFoodListAdapter reads from it;
     * searchProductsInDb and onDestroy close it.
     */
    var c: Cursor? = null
    @Suppress("SameParameterValue")
    private fun getWhere(prodAllType: ProdAllType): String {
        return when (prodAllType) {
            ProdAllType.ALL -> " where t1.deleted = 0 and t1.user = ${User.getActiveUser(this)} "
            ProdAllType.FAV -> " where isFav = 1 AND t1.deleted = 0 and t1.user = ${User.getActiveUser(this)} "
            ProdAllType.RECENT -> " where t1.deleted = 0 and t1.user = ${User.getActiveUser(this)} and t1._id IN (select distinct prodId from tfoodp order by _id desc limit 30) "
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Close failures are ignored so that closing the remaining resources still runs.
        try {
            c?.close()
            sqlDB.close()
            helper.close()
        } catch (ignored: Exception) {
        }
    }
    /**
     * The empty-plate branch hides the count, the plate list and the save button. Both branches
     * hide afaEmpty, which only search mode shows.
     */
    fun setPlateVisibility(){
        if(mPlate.list.size == 0){
            binding.afaEmpty.visibility = View.GONE
            binding.afaCnt.visibility = View.GONE
            binding.afaPlateL.visibility = View.GONE
            binding.afaSave.visibility = View.GONE

        }else {
            binding.afaEmpty.visibility = View.GONE
            binding.afaCnt.visibility = View.VISIBLE
            binding.afaPlateL.visibility = View.VISIBLE
            binding.afaSave.visibility = View.VISIBLE
            binding.afaCnt.text =
                getString(R.string.afaCnt) + " (" + mPlate.list.size.toString() + ")"
            fillPlateContent()
        }
    }
    /**
     * Queries up to 31 products for the chosen filter and binds them to afaPRV. The 31st row only
     * signals that more exist: more than 30 rows shows the "view all" button.
     */
    fun setProdAll(prodAllType0: ProdAllType){
        this.prodAllType = prodAllType0
        c?.close()
        val query = "select t1._id, t1.name, t1.kcal, t1.pSize as pp1, t1.porc, t2.pSize as pp2, t1.bel, t1.fat, t1.carb from tprod t1 left join tporc t2 on t1.porc = t2._id " +
                getWhere(prodAllType) + "order by isFav desc, t1.name  limit 31"
        c = sqlDB.rawQuery(query, null)
        // If RECENT finds nothing, the ALL chip is checked and ALL is queried instead. prodAllType
        // stays RECENT, so every onStart repeats this fallback until recent products exist.
        if(prodAllType == ProdAllType.RECENT && (c == null || c!!.count == 0)){
            binding.afaChip3.isChecked = true
            c?.close()
            val qa = "select t1._id, t1.name, t1.kcal, t1.pSize as pp1, t1.porc, t2.pSize as pp2, t1.bel, t1.fat, t1.carb from tprod t1 left join tporc t2 on t1.porc = t2._id " + getWhere(ProdAllType.ALL) + "order by isFav desc, t1.name  limit 31"
            c = sqlDB.rawQuery(qa, null)
        }
        // No rows shows the no-data image and text in place of the list.
        if(c == null || c!!.count == 0){
            binding.afaPRV.visibility = View.GONE
            binding.afaPNDI.visibility = View.VISIBLE
            Glide.with(this)
                .load(R.drawable.nd_food)
                .into(binding.afaPNDI)
            binding.afaPNDT.visibility = View.VISIBLE
        }else {
            if(c!!.count > 30) binding.afaViewAllFood.visibility = View.VISIBLE
            else binding.afaViewAllFood.visibility = View.GONE
            binding.afaPRV.visibility = View.VISIBLE
            binding.afaPNDI.visibility = View.GONE
            binding.afaPNDT.visibility = View.GONE
            // The adapter reads from c, so c must stay open while this adapter is attached.
            val adapter  = MFoodListAdapter(this, c!!)
            adapter.setClickListener(object : MFoodListAdapter.ItemClickListener{
                override fun onItemClick(view: View, position: Int) {
                    val id = adapter.getId(position)
                    FoodProductAddActivity.start(this@FoodAddActivity, id)
                }
            })
            adapter.setAdder(object : MFoodListAdapter.MFoodListAdapterAdder{
                override fun result(product: MProdData) {
                    addToPlate(product)
                }
            })
            binding.afaPRV.adapter = adapter
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun setPlate(){
        if(mPlate.list.size > 0 && plateAdapter == null){
            plateAdapter = MPlateListAdapter(this, mPlate.list, mapPortions)
            plateAdapter?.setClickListener(object : MPlateListAdapter.ItemClickListener{
                // A tap stores the row and mode 2, so the returned product replaces this row
                // instead of being appended.
                override fun onItemClick(view: View, position: Int) {
                    val plProdId = plateAdapter!!.getId(position)
                    productChangeResultActionPosition = position
                    productChangeResultAction = 2
                    startResultProduct(plProdId)
                }
            })

            // The adapter calls back after changing the plate, for example after removing an item,
            // so the count and totals are recomputed.
            plateAdapter?.setResult(object : MPlateListAdapter.MPlateListAdapteResult{
                override fun result() {
                    setPlateVisibility()
                }
            })
            binding.afaFoodRV.adapter = plateAdapter
        }
    }
    /**
     * prodId -1 asks FoodProductAddActivity for a new product. The extras ask it to send the
     * product back as a result.
     */
    fun startResultProduct(prodId: Int = -1, prodIdNeedAddToPlateText: Boolean = false) {
        val in1 = Intent(this, FoodProductAddActivity::class.java)
        in1.putExtra("prodId", prodId)
        in1.putExtra("prodIdHasResult", true)
        in1.putExtra("prodIdNeedAddToPlateTextT", prodIdNeedAddToPlateText)
        resultLauncher.launch(in1)
        overrideOpen()
    }
    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires. The extras are read in MProdData constructor order: id,
     * name, kcal, bel, fat, carb, portion id and portion size.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val newP = MProdData(
                        data.extras!!.getInt("res_id"),
                        data.extras!!.getString("res_name", ""),
                        data.extras!!.getFloat("res_kcal"),
                        data.extras!!.getFloat("res_bel"),
                        data.extras!!.getFloat("res_fat"),
                        data.extras!!.getFloat("res_carb"),
                        data.extras!!.getInt("res_pid"),
                        data.extras!!.getFloat("res_psize"),
                    )
                    if (productChangeResultAction == 1) {
                        productChangeResultAction = 0
                        addToPlate(newP)
                    } else if (productChangeResultAction == 2){
                        // Assumes productChangeResultActionPosition still points at the row that
                        // was tapped when the editor opened.
                        mPlate.list[productChangeResultActionPosition] = newP
                        plateAdapter?.notifyItemChanged(productChangeResultActionPosition)
                        productChangeResultActionPosition = -1
                        productChangeResultAction = 0
                        setPlateVisibility()
                    }
                    // After any change, the scroll view returns to the top, and search mode falls
                    // back to the usual list.
                    binding.afaSV.post { binding.afaSV.fullScroll(View.FOCUS_UP) }
                    if(foodViewType == FoodViewType.SEARCH) setCustomView()
                }
            }
        }

    /*#################SEARCH#######################*/
    private fun setFoodView(){
        if(foodViewType == FoodViewType.USUAL) {
            binding.afaSearchT.setText("")
            binding.afaFoodAllTitle.visibility = View.VISIBLE
            binding.afaFoodAllView.visibility = View.VISIBLE
            setPlateVisibility()
            binding.afaRVSearch.visibility = View.GONE
            binding.afaEmptyAdd.visibility = View.GONE
        }else {
            binding.afaFoodAllTitle.visibility = View.GONE
            binding.afaAdsL.visibility = View.GONE
            binding.afaFoodAllView.visibility = View.GONE
            binding.afaCnt.visibility = View.GONE
            binding.afaPlateL.visibility = View.GONE
            binding.afaSave.visibility = View.GONE
            binding.afaEmpty.visibility = View.VISIBLE
            binding.afaRVSearch.visibility = View.VISIBLE
            binding.afaPRV.adapter = null
        }
    }
    private fun setSearchView(){
        searchProductsInDb()
        searchSetVisibility()
    }
    /**
     * An empty query leaves search mode. Otherwise the local matches are shown at once, and the
     * remote search merges its results in later through the callback set in onCreate.
     */
    private fun searchProduct(){
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.afaSearchT.applicationWindowToken, 0)
        searchArgument = binding.afaSearchT.text.toString()
        if(searchArgument != ""){
            foodViewType = FoodViewType.SEARCH
            setFoodView()
            setSearchView()
            mOFFSearch.startSearch(searchArgument)
        }else{
            setCustomView()
        }
    }
    /**
     * Leaves search mode. setProdAll is needed because search closed the cursor that the product
     * list used.
     */
    fun setCustomView(){
        searchClear()
        foodViewType = FoodViewType.USUAL
        setFoodView()
        setProdAll(prodAllType)
    }
    @SuppressLint("Range")
    private fun searchProductsInDb(){
        listProductsOfSearch.clear()
        val where = if (searchArgument.replace("'", "").replace("\"", "") == "") "" else " and t1.name LIKE '%" +
                searchArgument.replace("'", "").replace("\"", "")  + "%' "
        c?.close()
        c = sqlDB.rawQuery("select t1._id, t1.name, t1.kcal, t1.pSize as pp1, t1.porc, t2.pSize as pp2, t1.bel, t1.fat, t1.carb from tprod t1 left join tporc t2 on t1.porc = t2._id " +
                " where t1.deleted = 0 and t1.user = ${User.getActiveUser(this)} $where  order by isFav desc, t1.name   limit 50", null)
        if (c!!.count > 0) {
            c!!.moveToFirst()
            while (!c!!.isAfterLast) {
                val result = MProdData(
                    c!!.getInt(c!!.getColumnIndex("_id")),
                    c!!.getString(c!!.getColumnIndex("name")),
                    c!!.getFloat(c!!.getColumnIndex("kcal")),
                    c!!.getFloat(c!!.getColumnIndex("bel")),
                    c!!.getFloat(c!!.getColumnIndex("fat")),
                    c!!.getFloat(c!!.getColumnIndex("carb")),
                    c!!.getInt(c!!.getColumnIndex("porc")),
                    c!!.getFloat(c!!.getColumnIndex("pp1")),
                )
                listProductsOfSearch.add(result)
                c!!.moveToNext()
            }
        }
        c?.close()
    }
    /**
     * Called once in onCreate. Both callbacks set mode 1, so any result returned from the editor
     * is appended to the plate.
     */
    private fun searchSetAdapter() {
        mFoodSearchListAdapter = MFoodSearchListAdapter(this, listProductsOfSearch)
        mFoodSearchListAdapter!!.setClickListener(object : MFoodSearchListAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                productChangeResultAction = 1
                val newProduct = mFoodSearchListAdapter?.getProduct(position)
                if(newProduct != null) {
                    // An item with _id -1 has no local id, so viewSearchProduct passes its name
                    // and nutrient values to the editor. Other items open by id with the
                    // add-to-plate text shown.
                    if (newProduct._id == -1) viewSearchProduct(newProduct) else
                        startResultProduct(newProduct._id, true)
                }
            }
        })
        mFoodSearchListAdapter!!.setAdder(object : MFoodSearchListAdapter.MFoodListAdapterAdder {
            override fun result(product: MProdData) {
                // Adding a local product leaves search mode first, then appends it directly
                // without opening the editor.
                if(product._id == -1){
                    productChangeResultAction = 1
                    viewSearchProduct(product)
                }else {
                    setCustomView()
                    addToPlate(product)
                }
            }
        })
        binding.afaRVSearch.adapter = mFoodSearchListAdapter
    }
    @SuppressLint("NotifyDataSetChanged")
    fun addToPlate(product: MProdData) {
        mPlate.list.add(product)
        setPlateVisibility()
        if(plateAdapter == null) setPlate()
        else plateAdapter?.notifyDataSetChanged()
    }
    fun searchSetVisibility() {
        val result = listProductsOfSearch.size
        // No matches shows the empty-state text and the button that opens the editor for a new
        // product.
        if (result == 0) {
            binding.afaEmpty.text = getString(R.string.afaEmpty3)
            binding.afaRVSearch.visibility = View.GONE
            binding.afaEmptyAdd.visibility = View.VISIBLE
        }else {
            binding.afaEmptyAdd.visibility = View.GONE
            binding.afaEmpty.text = getString(R.string.afaEmpty2)
            binding.afaRVSearch.visibility = View.VISIBLE
            mFoodSearchListAdapter?.update()
        }
    }
    /**
     * Opens the editor with prodId -1 and the search item's name and nutrient values as starting
     * data. No portion id or portion size is passed.
     */
    fun viewSearchProduct(md: MProdData){
        val in1 = Intent(this, FoodProductAddActivity::class.java)
        in1.putExtra("prodId", -1)
        in1.putExtra("prodIdHasResult", true)
        in1.putExtra("res_name", md.name)
        in1.putExtra("res_kcal", md.kcal)
        in1.putExtra("res_bel", md.bel)
        in1.putExtra("res_fat", md.fat)
        in1.putExtra("res_carb", md.carb)
        resultLauncher.launch(in1)
        overrideOpen()
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun searchClear(){
        listProductsOfSearch.clear()
        mFoodSearchListAdapter?.notifyDataSetChanged()
    }
}
