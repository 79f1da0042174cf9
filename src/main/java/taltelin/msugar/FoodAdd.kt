/*
 * Lets the user build a meal plate from stored products and search results, then save it. On
 * creation it opens the database and loads an existing plate by id or starts a new one with the
 * meal type and date from the launching intent. It then wires three lists: the plate, the
 * chip-filtered product list and the search results. Adding an item either appends it to mPlate
 * directly or launches ProductAdd through resultLauncher, whose returned extras become a plate
 * item. productChangeResultAction and its position field carry the pending add-or-replace choice
 * across that round trip. foodViewType switches between the usual and search layouts, and each
 * query method closes the shared cursor c before reusing it.
 */
package taltelin.msugar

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
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.food.MFoodListAdapter
import taltelin.msugar.classes.food.MFoodSearchListAdapter
import taltelin.msugar.classes.food.MPlate
import taltelin.msugar.classes.food.MPlateListAdapter
import taltelin.msugar.classes.food.MPorcion
import taltelin.msugar.classes.food.MProdData
import taltelin.msugar.classes.food.urldata.OFFSearch
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.ActivityFoodAddBinding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.MUtils2
import java.util.Calendar

class FoodAdd : AppCompatActivity() {
    private lateinit var binding: ActivityFoodAddBinding
    /**
     * Shared cursor for the product queries. setProdAll and searchProductsInDb close the previous
     * cursor before assigning a new one, and onDestroy closes whatever is left.
     */
    var c: Cursor? = null

    lateinit var helper: PDBHelper
    var mFoodSearchListAdapter: MFoodSearchListAdapter? = null

    private lateinit var mOFFSearch: OFFSearch

    lateinit var mPlate: MPlate

    /**
     * Single database handle used by every query here and passed to mPlate for loading, saving and
     * deleting.
     */
    lateinit var sqlDB: SQLiteDatabase
    /**
     * Portion records keyed by portion id for the current plate items. The same map instance is
     * given to MPlateListAdapter and to mPlate.saveData, so fillPlateContent clears and refills it
     * in place rather than replacing it.
     */
    var mapPortions: MutableMap<Int, MPorcion> = mutableMapOf()
    // 1 - add the returned product to the plate, 2 - replace the plate item at productChangeResultActionPosition
    var productChangeResultAction = 0
    /**
     * Index in mPlate.list that a returned product replaces when productChangeResultAction is 2;
     * -1 when no replacement is pending.
     */
    var productChangeResultActionPosition = -1

    /**
     * Created lazily by setPlate once the plate holds at least one item, so it stays null for a
     * new, empty plate.
     */
    var plateAdapter: MPlateListAdapter? = null

    /**
     * Wraps the base context through LocaleHelper.onAttach before attaching it, so resources
     * resolve through the returned context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Appends p, then refreshes the count and totals. On the first item it creates the plate
     * adapter; otherwise it notifies the existing one. setPlate(false) skips a second visibility
     * pass, since one has just run.
     */
    fun addToPlate(p: MProdData) {
        mPlate.list.add(p)
        setPlateVisibility()
        if (plateAdapter == null) setPlate(false)
        else plateAdapter!!.notifyDataSetChanged()
    }

    /**
     * Recomputes plate totals, treating each item's nutrient values as per 100 g. Example:
     * portionSize 2 with a portion pSize of 50 gives w = 100 and kf = 1, so an item with carb 60
     * adds 60 g of carbs. Totals of bel 10, fat 10 and carb 30 then give pb 20, pf 20 and pc 60.
     */
    fun fillPlateContent() {
        mapPortions.clear()
        mapPortions.putAll(MPorcion.getAllPortions(this, sqlDB, mPlate.list))
        // Used only as an accumulator for kcal, bel, fat and carb; its other constructor values
        // are never read.
        val summary = MProdData(-1, "", 0f, 0f, 0f, 0f, 1, 1f)
        var sumW = 0f
        for (pI in mPlate.list) {
            // When the item's potionId has no entry in mapPortions, the factor is 1, so
            // portionSize itself counts as grams.
            val w = pI.portionSize * (mapPortions[pI.potionId]?.pSize ?: 1f)
            sumW += w
            val kf = w / 100
            summary.kcal += pI.kcal * kf
            summary.bel += pI.bel * kf
            summary.fat += pI.fat * kf
            summary.carb += pI.carb * kf
        }
        // Shares are taken of the three macronutrient masses only, not of kcal or weight. toInt
        // truncates, so thirds give 33, 33 and 33, and the shares can sum below 100.
        val sumB = summary.bel + summary.fat + summary.carb
        // A zero total, reached when every item has zero macronutrients, shows every share as 0.
        val pb = if (sumB == 0f) 0 else (summary.bel * 100 / sumB).toInt()
        val pf = if (sumB == 0f) 0 else (summary.fat * 100 / sumB).toInt()
        val pc = if (sumB == 0f) 0 else (summary.carb * 100 / sumB).toInt()
        // Each macronutrient label shows its percentage in the large style, with the gram amount
        // below it in body style.
        binding.afaCBelT.text = MUtils2.setSpan(
            this,
            "$pb%\n",
            R.style.NumberBig,
            Converter.getFoodValue(summary.bel) + " " + getString(R.string.unitG),
            R.style.Body2
        )
        binding.afaCFatT.text = MUtils2.setSpan(
            this,
            "$pf%\n",
            R.style.NumberBig,
            Converter.getFoodValue(summary.fat) + " " + getString(R.string.unitG),
            R.style.Body2
        )
        binding.afaCCarbT.text = MUtils2.setSpan(
            this,
            "$pc%\n",
            R.style.NumberBig,
            Converter.getFoodValue(summary.carb) + " " + getString(R.string.unitG),
            R.style.Body2
        )
        // The progress bars take the same truncated percentages as the labels above.
        binding.afaCBel.progress = pb
        binding.afaCFat.progress = pf
        binding.afaCCarb.progress = pc
        binding.afaCKcal.text = Converter.getFoodValue(summary.kcal) + " " + getString(R.string.kcal)
        // Total plate weight is the sum of the per-item weights w from the loop.
        binding.afaCW.text = Converter.getFoodValue(sumW) + " " + getString(R.string.unitG)
    }

    /**
     * Plays the slide-out animation after every finish, including the calls from saveAndExit,
     * delete and the home button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    /**
     * Builds the WHERE clause for setProdAll. Every branch restricts results to non-deleted rows
     * of the active user. RECENT additionally keeps only products whose ids appear among the last
     * 30 rows of tfoodp by descending _id. Each branch ends in a space because setProdAll appends
     * "order by" directly after it.
     */
    fun getWhere(prodAllType: ProdAllType): String {
        return when (prodAllType) {
            ProdAllType.ALL -> {
                " where t1.deleted = 0 and t1.user = ${User.getActiveUser(this)} "
            }
            ProdAllType.FAV -> {
                " where isFav = 1 AND t1.deleted = 0 and t1.user = ${User.getActiveUser(this)} "
            }
            ProdAllType.RECENT -> {
                " where t1.deleted = 0 and t1.user = ${User.getActiveUser(this)}" +
                        " and t1._id IN (select distinct prodId from tfoodp order by _id desc limit 30) "
            }
        }
    }

    /**
     * In search mode, back returns to the usual view instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (foodViewType == FoodViewType.SEARCH) setCustomView()
        else {
            super.onBackPressed()
            overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.afaToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        helper = PDBHelper(this)
        sqlDB = helper.readableDatabase

        // The plateIdS extra is set only by startView. Its presence loads that stored plate;
        // otherwise an empty plate is created.
        mPlate = if (intent.hasExtra(plateIdS)) {
            val plateId = intent.extras!!.getInt(plateIdS)
            MPlate(this, plateId, sqlDB)
        } else MPlate(this)
        var curDate = true
        // The foodTypeC and foodDateC extras come from addFood. curDate stays true for a loaded
        // plate, so its title shows no date.
        if (intent.hasExtra(foodTypeC)) {
            mPlate.foodType = intent.extras!!.getInt(foodTypeC, 0)
            mPlate.mdate = DateFormatter.getCalendar(intent.extras!!.getString(foodDateC, ""))
            curDate = DateFormatter.isToday(mPlate.mdate)
        }
        // The title is the meal type name at index foodType, with the formatted date appended only
        // when the plate date is not today.
        title = resources.getStringArray(R.array.foodType)[mPlate.foodType] +
                if (!curDate) " (${DateFormatter.formatDate(this, mPlate.mdate)})" else ""

        binding.afaPRV.setNestedScrollingEnabled(true)
        // One decoration instance is added to all three lists.
        val itemDecorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val div = ContextCompat.getDrawable(this, R.drawable.list_divider_bg)
        if (div != null) itemDecorator.setDrawable(div)
        binding.afaPRV.addItemDecoration(itemDecorator)
        binding.afaPRV.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        binding.afaFoodRV.setNestedScrollingEnabled(false)
        binding.afaFoodRV.addItemDecoration(itemDecorator)
        binding.afaFoodRV.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))

        binding.afaRVSearch.setNestedScrollingEnabled(false)
        binding.afaRVSearch.addItemDecoration(itemDecorator)
        binding.afaRVSearch.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))

        // Opens ProductAdd with no product id. Action 1 makes the returned product be appended to
        // the plate.
        binding.afaPAdd.setOnClickListener {
            productChangeResultAction = 1
            startResultProduct()
        }
        // Each chip re-queries the product list with its filter; setProdAll remembers the choice
        // in prodAllType.
        binding.afaChip1.setOnClickListener { setProdAll(ProdAllType.RECENT) }
        binding.afaChip2.setOnClickListener { setProdAll(ProdAllType.FAV) }
        binding.afaChip3.setOnClickListener { setProdAll(ProdAllType.ALL) }
        binding.afaSave.setOnClickListener { saveAndExit() }


        // Only the keyboard's search action triggers a search. Returning false leaves the event
        // unconsumed, so default editor handling still runs.
        binding.afaSearchT.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) searchProduct()
            false
        }
        // The end icon hides the keyboard and returns to the usual view, which also clears the
        // search results.
        binding.afaSearchL.setEndIconOnClickListener {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.afaSearchT.getApplicationWindowToken(), 0)
            setCustomView()
        }
        // Sets USUAL before launching, so the result handler skips its setCustomView call. onStart
        // redraws the usual layout when this screen becomes visible again.
        binding.afaEmptyAdd.setOnClickListener {
            foodViewType = FoodViewType.USUAL
            productChangeResultAction = 1
            startResultProduct()
        }

        // Enters search mode with an empty argument, so searchProductsInDb applies no name filter
        // and lists up to 50 products.
        binding.afaViewAllFood.setOnClickListener {
            foodViewType = FoodViewType.SEARCH
            searchArgument = ""
            setFoodView()
            setSearchView()
        }

        // Builds the plate adapter only if a loaded plate already has items. Plate visibility is
        // applied later by onStart through setFoodView.
        setPlate(false)


        searchSetAdapter()

        mOFFSearch = OFFSearch(this)
        // Remote results are merged only while the screen is still in search mode. Local rows come
        // first in the list, and distinctBy keeps the first item per name, so a stored product
        // wins over a remote one with the same name. The _id -2 entry is appended after
        // deduplication, so it is never removed by it.
        mOFFSearch.result = object : OFFSearch.OFFSearchResult {
            override fun result(listOoSearch: List<MProdData>) {
                if (foodViewType == FoodViewType.SEARCH) {
                    val list = arrayListOf<MProdData>()
                    list.addAll(listProductsOfSearch)
                    list.addAll(listOoSearch)
                    listProductsOfSearch.clear()
                    listProductsOfSearch.addAll(list.distinctBy { it.name })
                    listProductsOfSearch.add(MProdData(-2, "", 0f, 0f, 0f, 0f, 0, 0f))
                    searchSetVisibility()
                    mFoodSearchListAdapter?.update()
                }
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_food_add, menu)
        // Delete is shown only for a plate loaded from the database (plateId other than -1).
        menu?.findItem(R.id.menu_fa_delete)?.isVisible = mPlate.plateId != -1
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the cursor, database and helper in that order. Any exception from closing is
        // swallowed so that destruction continues.
        try {
            c?.close()
            sqlDB.close()
            helper.close()
        } catch (e: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        else if (item.itemId == R.id.menu_fa_delete) {
            // Deletes the stored plate through the shared database handle and leaves the screen
            // without saving.
            mPlate.delete(sqlDB)
            finish()
        } else if (item.itemId == R.id.menu_fa_time) {
            // Opens a date picker and then, from its callback, a time picker, both seeded from
            // mPlate.mdate. They update the plate date in place, and the title is rebuilt with the
            // same rule as in onCreate.
            DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    mPlate.mdate.set(year, month, dayOfMonth)

                    TimePickerDialog(this, { _, hourOfDay, minute ->
                        mPlate.mdate.set(Calendar.HOUR_OF_DAY, hourOfDay)
                        mPlate.mdate.set(Calendar.MINUTE, minute)

                        title = resources.getStringArray(R.array.foodType)[mPlate.foodType] +
                                if (!DateFormatter.isToday(mPlate.mdate)) " (${
                                    DateFormatter.formatDate(
                                        this, mPlate.mdate
                                    )
                                })" else ""

                    }, mPlate.mdate.get(Calendar.HOUR_OF_DAY), mPlate.mdate.get(Calendar.MINUTE), DateFormatter.is24View(this)).show()


                }, mPlate.mdate.get(Calendar.YEAR), mPlate.mdate.get(Calendar.MONTH),
                mPlate.mdate.get(Calendar.DAY_OF_MONTH)
            ).apply {
                // The selectable dates are capped at one day after the calendar returned by
                // DateFormatter.getCalendar.
                datePicker.maxDate = DateFormatter.getCalendar("").apply {
                    add(
                        Calendar.DAY_OF_MONTH,
                        1
                    )
                }.timeInMillis
            }
                .show()
        } else return super.onOptionsItemSelected(item)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Hides the ads layout every time the screen resumes.
        binding.afaAdsL.visibility = View.GONE
    }

    /**
     * Reapplies the current layout each time the screen becomes visible. In usual mode it
     * re-queries the product list, so the list matches the database as it stands on return from
     * ProductAdd.
     */
    override fun onStart() {
        super.onStart()
        setFoodView()
        if (foodViewType == FoodViewType.USUAL) setProdAll(prodAllType)

    }

    override fun onStop() {
        super.onStop()
        // Closes the remote search whenever the screen stops. mOFFSearch itself is created only
        // once, in onCreate.
        mOFFSearch.close()
    }

    /**
     * Passes mapPortions so the save uses the same portion records fillPlateContent computed for
     * the totals.
     */
    fun saveAndExit() {
        mPlate.saveData(sqlDB, mapPortions)
        finish()
    }

    /**
     * Empties the shared search list in place so the adapter built on it shows nothing.
     */
    fun searchClear() {
        listProductsOfSearch.clear()
        mFoodSearchListAdapter?.notifyDataSetChanged()

    }

    /**
     * The local database search runs first and fills the list at once. Remote results arrive later
     * through the OFFSearch callback and are merged into the same list. An empty argument returns
     * to the usual view.
     */
    fun searchProduct() {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.afaSearchT.getApplicationWindowToken(), 0)
        searchArgument = binding.afaSearchT.text.toString()
        if (searchArgument != "") {
            foodViewType = FoodViewType.SEARCH
            setFoodView()
            setSearchView()
            mOFFSearch.startSearch(searchArgument)
        } else setCustomView()
    }

    /**
     * Built once over listProductsOfSearch. Later code mutates that list in place, so this adapter
     * keeps seeing the current results.
     */
    fun searchSetAdapter() {
        mFoodSearchListAdapter = MFoodSearchListAdapter(this, listProductsOfSearch)
        mFoodSearchListAdapter!!.setClickListener(object : MFoodSearchListAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                productChangeResultAction = 1
                val p = mFoodSearchListAdapter?.getProduct(position)
                if (p != null) {
                    // An _id of -1 opens ProductAdd prefilled from the item's values. Any other id
                    // opens that stored product, asking ProductAdd to show its add-to-plate text.
                    if (p._id == -1) viewSearchProduct(p)
                    else startResultProduct(p._id, true)
                }
            }
        })
        mFoodSearchListAdapter!!.setAdder(object : MFoodSearchListAdapter.MFoodListAdapterAdder {
            override fun result(product: MProdData) {
                // An item with _id -1 goes through ProductAdd first and is appended when the
                // result returns. Any other item returns to the usual view and is appended
                // immediately.
                if (product._id == -1) {
                    productChangeResultAction = 1
                    viewSearchProduct(product)
                } else {
                    setCustomView()
                    addToPlate(product)
                }
            }
        })
        binding.afaRVSearch.setAdapter(mFoodSearchListAdapter)
    }

    /**
     * With no results, the empty text switches to afaEmpty3 and the add-product button appears.
     * Otherwise the list is shown with the afaEmpty2 text.
     */
    fun searchSetVisibility() {
        if (listProductsOfSearch.size == 0) {
            binding.afaEmpty.text = getString(R.string.afaEmpty3)
            binding.afaRVSearch.visibility = View.GONE
            binding.afaEmptyAdd.visibility = View.VISIBLE
        } else {
            binding.afaEmptyAdd.visibility = View.GONE
            binding.afaEmpty.text = getString(R.string.afaEmpty2)
            binding.afaRVSearch.visibility = View.VISIBLE
            mFoodSearchListAdapter?.update()
        }
    }

    /**
     * Clears the results first, then switches to the usual layout, then re-queries the product
     * list with the last chosen filter.
     */
    fun setCustomView() {
        searchClear()
        foodViewType = FoodViewType.USUAL
        setFoodView()
        setProdAll(prodAllType)
    }

    /**
     * Creates the plate adapter at most once, and only when there are items. Later calls with an
     * existing adapter only refresh visibility when isNeedUpdatePlate is true.
     */
    fun setPlate(isNeedUpdatePlate: Boolean = true) {
        if (isNeedUpdatePlate) setPlateVisibility()
        if (mPlate.list.size > 0 && plateAdapter == null) {
            plateAdapter = MPlateListAdapter(this, mPlate.list, mapPortions)
            plateAdapter!!.setClickListener(object : MPlateListAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val id = plateAdapter!!.getId(position)
                    // Records the tapped position and action 2, so resultLauncher replaces this
                    // item with the product ProductAdd returns.
                    productChangeResultActionPosition = position
                    productChangeResultAction = 2
                    startResultProduct(id)
                }
            })
            // Refreshes the count and totals whenever the adapter reports back through result.
            plateAdapter!!.setResult(object : MPlateListAdapter.MPlateListAdapteResult {
                override fun result() {
                    setPlateVisibility()
                }
            })
            binding.afaFoodRV.setAdapter(plateAdapter)
        }
    }

    /**
     * afaEmpty is hidden in both branches. Totals are recomputed only for a non-empty plate; an
     * empty one leaves the old values in hidden views.
     */
    fun setPlateVisibility() {
        if (mPlate.list.size == 0) {
            binding.afaEmpty.visibility = View.GONE
            binding.afaCnt.visibility = View.GONE
            binding.afaPlateL.visibility = View.GONE
            binding.afaSave.visibility = View.GONE
        } else {
            binding.afaEmpty.visibility = View.GONE
            binding.afaCnt.visibility = View.VISIBLE
            binding.afaPlateL.visibility = View.VISIBLE
            binding.afaSave.visibility = View.VISIBLE
            binding.afaCnt.text = getString(R.string.afaCnt) + " (${mPlate.list.size})"
            fillPlateContent()
        }
    }

    /**
     * Last chosen list filter, starting at RECENT. onStart and setCustomView reuse it.
     */
    var prodAllType = ProdAllType.RECENT

    /**
     * Fetches up to 31 rows, favourites first, then by name. The extra row beyond 30 only signals
     * more products: 31 rows show the view-all button, 30 or fewer hide it.
     */
    fun setProdAll(prodAllType0: ProdAllType) {
        prodAllType = prodAllType0
        c?.close()
        c = sqlDB.rawQuery(
            "select t1._id, t1.name, t1.kcal, t1.pSize as pp1, t1.porc, t2.pSize as pp2, t1.bel, t1.fat, t1.carb from tprod t1 left join tporc t2 on t1.porc = t2._id ${
                getWhere(
                    prodAllType
                )
            }order by isFav desc, t1.name  limit 31", null
        )
        // no recent products yet: fall back to the full list
        if (prodAllType == ProdAllType.RECENT && (c == null || c!!.count == 0)) {
            binding.afaChip3.isChecked = true
            c?.close()
            c = sqlDB.rawQuery(
                "select t1._id, t1.name, t1.kcal, t1.pSize as pp1, t1.porc, t2.pSize as pp2, t1.bel, t1.fat, t1.carb from tprod t1 left join tporc t2 on t1.porc = t2._id ${
                    getWhere(
                        ProdAllType.ALL
                    )
                }order by isFav desc, t1.name  limit 31", null
            )
        }
        // With no rows, even after the fallback, the list is hidden and the empty-state image and
        // text are shown.
        if (c == null || c!!.count == 0) {
            binding.afaPRV.visibility = View.GONE
            binding.afaPNDI.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.nd_food).into(binding.afaPNDI)
            binding.afaPNDT.visibility = View.VISIBLE
        } else {
            if(c!!.count > 30) binding.afaViewAllFood.visibility = View.VISIBLE
            else binding.afaViewAllFood.visibility = View.GONE
            binding.afaPRV.visibility = View.VISIBLE
            binding.afaPNDI.visibility = View.GONE
            binding.afaPNDT.visibility = View.GONE
            // The adapter reads directly from cursor c, so that cursor must stay open while this
            // list is shown.
            val adapter = MFoodListAdapter(this, c)
            adapter.setClickListener(object : MFoodListAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val fId = adapter.getId(position)
                    // Tapping a row opens ProductAdd for that product without requesting a result;
                    // only the adder callback puts products on the plate.
                    ProductAdd.start(this@FoodAdd, fId)
                }
            })
            adapter.setAdder(object : MFoodListAdapter.MFoodListAdapterAdder {
                override fun result(product: MProdData) {
                    addToPlate(product)
                }
            })
            binding.afaPRV.setAdapter(adapter)
        }
    }

    /**
     * prodId -1 opens ProductAdd for a new product. The result flag makes ProductAdd return its
     * values to resultLauncher, which acts on productChangeResultAction.
     */
    fun startResultProduct(prodId: Int = -1, prodIdNeedAddToPlateText: Boolean = false) {
        val i = Intent(this, ProductAdd::class.java)
        i.putExtra("prodId", prodId)
        i.putExtra("prodIdHasResult", true)
        i.putExtra("prodIdNeedAddToPlateTextT", prodIdNeedAddToPlateText)
        resultLauncher.launch(i)
        overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
    }

    /**
     * Opens ProductAdd for a new product, passing the item's name and nutrient values as extras.
     */
    fun viewSearchProduct(md: MProdData) {
        val i = Intent(this, ProductAdd::class.java)
        i.putExtra("prodId", -1)
        i.putExtra("prodIdHasResult", true)
        i.putExtra("res_name", md.name)
        i.putExtra("res_kcal", md.kcal)
        i.putExtra("res_bel", md.bel)
        i.putExtra("res_fat", md.fat)
        i.putExtra("res_carb", md.carb)
        resultLauncher.launch(i)
        overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. Missing int and float extras read as 0, and a missing name reads as
     * an empty string.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    val resId = data.extras!!.getInt("res_id")
                    val resName = data.extras!!.getString("res_name", "")
                    val resKcal = data.extras!!.getFloat("res_kcal")
                    val resBel = data.extras!!.getFloat("res_bel")
                    val resFat = data.extras!!.getFloat("res_fat")
                    val resCarb = data.extras!!.getFloat("res_carb")
                    val resPId = data.extras!!.getInt("res_pid")
                    val resPSize = data.extras!!.getFloat("res_psize")
                    val p = MProdData(resId, resName, resKcal, resBel, resFat, resCarb, resPId, resPSize)
                    // Action 1 appends the product; action 2 overwrites the plate item at the
                    // recorded position. Both reset the action to 0 so a later result does nothing
                    // unless a new action is set.
                    if (productChangeResultAction == 1) {
                        productChangeResultAction = 0
                        addToPlate(p)
                    } else if (productChangeResultAction == 2) {
                        mPlate.list[productChangeResultActionPosition] = p
                        if (productChangeResultActionPosition < mPlate.list.size) plateAdapter?.notifyItemChanged(
                            productChangeResultActionPosition
                        )
                        productChangeResultActionPosition = -1
                        productChangeResultAction = 0
                        setPlateVisibility()
                    }
                    // Posted so the scroll to the top runs after the view has laid out the changed
                    // content.
                    binding.afaSV.post {
                        binding.afaSV.fullScroll(ScrollView.FOCUS_UP)
                    }
                    // A result received in search mode also leaves search and restores the usual
                    // list.
                    if (foodViewType == FoodViewType.SEARCH) setCustomView()
                }
            }
        }
    companion object {
        const val plateIdS = "plateId"

        const val foodTypeC = "foodTypeC"
        const val foodDateC = "foodDateC"
        /**
         * Starts this screen for a new plate of the given meal type and date string, read back in
         * onCreate through foodTypeC and foodDateC.
         */
        fun addFood(activity: Activity, foodType: Int, mdate: String = "") {
            val i = Intent(activity, FoodAdd::class.java)
            i.putExtra(foodTypeC, foodType)
            i.putExtra(foodDateC, mdate)
            activity.startActivity(i)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        /**
         * Starts this screen for the stored plate with plateId, read back in onCreate through
         * plateIdS.
         */
        fun startView(activity: Activity, plateId: Int) {
            val i = Intent(activity, FoodAdd::class.java)
            i.putExtra(plateIdS, plateId)
            activity.startActivity(i)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

    }

    enum class ProdAllType {
        ALL, FAV, RECENT
    }

    enum class FoodViewType {
        SEARCH, USUAL
    }
    /**
     * USUAL shows the plate and product list; SEARCH shows only the search results. Set before
     * calling setFoodView.
     */
    private var foodViewType = FoodViewType.USUAL

    /**
     * Holds local and remote search results. It is always mutated in place because the search
     * adapter keeps this instance.
     */
    val listProductsOfSearch = mutableListOf<MProdData>()
    var searchArgument = ""

    /**
     * Usual mode clears the search text, shows the product list sections and lets
     * setPlateVisibility decide the plate views. Search mode hides the plate, count, save button
     * and product list, and shows the results list.
     */
    private fun setFoodView() {
        if (foodViewType == FoodViewType.USUAL) {
            binding.afaSearchT.setText("")
            binding.afaFoodAllTitle.visibility = View.VISIBLE
            binding.afaFoodAllView.visibility = View.VISIBLE
            setPlateVisibility()
            binding.afaRVSearch.visibility = View.GONE
            binding.afaEmptyAdd.visibility = View.GONE
        } else {
            binding.afaFoodAllTitle.visibility = View.GONE
            binding.afaAdsL.visibility = View.GONE
            binding.afaFoodAllView.visibility = View.GONE
            binding.afaCnt.visibility = View.GONE
            binding.afaPlateL.visibility = View.GONE
            binding.afaSave.visibility = View.GONE
            binding.afaEmpty.visibility = View.VISIBLE
            binding.afaRVSearch.visibility = View.VISIBLE
            // Detaching the list adapter keeps afaPRV from reading cursor c, which
            // searchProductsInDb closes next.
            binding.afaPRV.setAdapter(null)
        }
    }

    private fun setSearchView() {
        searchProductsInDb()
        searchSetVisibility()
    }

    /**
     * Refills the list with up to 50 matching products of the active user, favourites first, then
     * by name. When the quote-stripped argument is empty, all products qualify.
     */
    private fun searchProductsInDb() {
        listProductsOfSearch.clear()
        // quotes are stripped so the argument cannot leave the LIKE literal
        val searchFilter =
            if (searchArgument.replace("'", "").replace("\"", "") == "") ""
            else " and t1.name LIKE '%${
                searchArgument.replace("'", "").replace("\"", "")
            }%' "
        c?.close()
        c = sqlDB.rawQuery(
            "select t1._id, t1.name, t1.kcal, t1.pSize as pp1, t1.porc, t2.pSize as pp2, t1.bel, t1.fat, t1.carb " +
                    "from tprod t1 left join tporc t2 on t1.porc = t2._id " +
                    " where t1.deleted = 0 and t1.user = ${User.getActiveUser(this)} $searchFilter " +
                    " order by isFav desc, t1.name  " +
                    " limit 50",
            null
        )

        // Each row's portion size comes from the product's own pSize (pp1), not the joined
        // portion's pSize (pp2).
        if (c != null && c!!.count > 0) {
            c!!.moveToFirst()
            while (!c!!.isAfterLast) {
                // Kcal stay per 100 g like the other values, since the plate totals scale them by
                // weight.
                val prod = MProdData(c!!.getInt(c!!.getColumnIndex("_id")),
                    c!!.getString(c!!.getColumnIndex("name")),
                    c!!.getFloat(c!!.getColumnIndex("kcal")),
                    c!!.getFloat(c!!.getColumnIndex("bel")),
                    c!!.getFloat(c!!.getColumnIndex("fat")),
                    c!!.getFloat(c!!.getColumnIndex("carb")),
                    c!!.getInt(c!!.getColumnIndex("porc")),
                    c!!.getFloat(c!!.getColumnIndex("pp1"))

                )
                listProductsOfSearch.add(prod)
                c!!.moveToNext()
            }
        }
        // The cursor can be closed once the rows are copied, since the list holds its own
        // MProdData objects.
        c?.close()
    }
}
