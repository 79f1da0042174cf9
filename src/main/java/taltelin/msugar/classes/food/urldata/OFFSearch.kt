/*
 * Runs a food search against an Open Food Facts-style server through Volley and turns the matching
 * products into MProdData entries. startSearch builds the address with getSearchUrl and queues a
 * tagged GET request for JSON. When it succeeds, setSearchResultData reads each product's name and
 * nutrient values through getDataByKey and hands the accepted list to the result callback. All
 * searches share one request queue. Each new search, and close, cancels the pending tagged
 * requests, so only the latest search can deliver results.
 */
package taltelin.msugar.classes.food.urldata

import android.app.Activity
import androidx.preference.PreferenceManager
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import taltelin.msugar.R
import taltelin.msugar.classes.food.MProdData
import org.json.JSONObject
import java.net.URLEncoder
import java.util.HashMap

/**
 * Pass the Activity because it supplies the preferences, the string resources for the User-Agent
 * and the Volley queue context.
 */
class OFFSearch(val activity: Activity) {
    companion object {
        const val PREF_SEARCH_URL = "prefFoodSearchUrl"
        const val DEFAULT_SEARCH_URL = "https://world.openfoodfacts.org"
    }
    interface OFFSearchResult{
        fun result(listOoSearch: List<MProdData>)
    }
    /**
     * Every request gets this tag, so that cancelAll(tag) can drop all pending searches at once.
     */
    val tag = "mser"
    val requestQueue: RequestQueue = Volley.newRequestQueue(activity)
    /**
     * Must be set before a response arrives, because with null the parsed list is discarded.
     */
    var result: OFFSearchResult?=null
    // returns the value of the first key present in data, 0 if it is not a number
    private fun getDataByKey(data: JSONObject, keys: Array<String>): Float{
        var res = 0f
        for(key in keys){
            // The first key found ends the search even if its value is not numeric:
            // {"fat":"abc","fat_value":3} gives 0, and fat_value is never tried.
            if(data.has(key)){
                res = try {
                    data.getDouble(key).toFloat()
                }catch (e:Exception){
                    0f
                }
                return res
            }
        }
        return res
    }
    /**
     * Cancels pending searches so that no response reaches result afterwards.
     */
    fun close(){
        requestQueue.cancelAll(tag)
    }
    fun getSearchUrl(search: String): String {
        // The term is URL-encoded as UTF-8, so spaces and non-ASCII names are sent safely; for
        // example "rye bread" becomes "rye+bread".
        // The server is the default-preferences setting prefFoodSearchUrl (the public database by default).
        val server = PreferenceManager.getDefaultSharedPreferences(activity).getString(PREF_SEARCH_URL, DEFAULT_SEARCH_URL) ?: DEFAULT_SEARCH_URL
        return server + "/cgi/search.pl?search_terms=" + URLEncoder.encode(search, "UTF-8") + "&search_simple=1&action=process&json=1"
    }
    /**
     * The callback fires only when at least one product survives. An empty products array, or
     * products without nutriments, produce no call at all.
     */
    fun setSearchResultData(data: JSONObject){
        val resList = arrayListOf<MProdData>()
        if(data.has("products")){
            val productsArr = data.getJSONArray("products")
            if(productsArr.length() > 0){
                for (productId in 0 until productsArr.length()){
                    val mData = MProdData(-1, "", 0f, 0f, 0f, 0f, 1, 1f)
                    val product = productsArr.getJSONObject(productId)
                    // A product with no product_name keeps the empty name it started with.
                    if(product.has("product_name"))mData.name = product.getString("product_name")
                    if(product.has("nutriments")){
                        val nutrients = product.getJSONObject("nutriments")
                        mData.kcal = getDataByKey(nutrients, arrayOf("energy-kcal_100g", "energy-kcal", "energy-kcal_value"))
                        mData.carb = getDataByKey(nutrients, arrayOf("carbohydrates_100g", "carbohydrates", "carbohydrates_value"))
                        mData.fat = getDataByKey(nutrients, arrayOf("fat_100g", "fat", "fat_value"))
                        mData.bel = getDataByKey(nutrients, arrayOf("proteins_100g", "proteins", "proteins_value"))
                        // fixData runs before the isDataOk check, so products are accepted on
                        // their adjusted values.
                        mData.fixData()
                        if(mData.isDataOk()) resList.add(mData)
                    }
                }
            }
            if (resList.size > 0) result?.result(resList)
        }
    }
    fun startSearch(search: String){
        // Cancelling first means that a response to an earlier, shorter term cannot overwrite the
        // results for the current one.
        requestQueue.cancelAll(tag)
        // Terms need at least three characters, so "ab" sends nothing.
        if(search != "" && search.length > 2) {
            val searchUrl = getSearchUrl(search)
            val jsonObjectRequest =
                object : JsonObjectRequest(Method.GET, searchUrl, null,
                    Response.Listener { response ->
                        setSearchResultData(response)
                        // Clearing the queue cache after each response means that repeating a term
                        // fetches it again from the server.
                        requestQueue.cache.clear()
                    }, Response.ErrorListener {

                    }) {
                    // Each request identifies itself with the app name and the prefVersionURL
                    // string.
                    override fun getHeaders(): MutableMap<String, String> {
                        val headers = HashMap<String, String>()
                        headers.put(
                            "User-Agent", activity.getString(R.string.app_name) + " - Android - " + activity.getString(
                                R.string.prefVersionURL
                            ) + " - http://studio.example/"
                        )
                        return headers
                    }

                }
            jsonObjectRequest.setTag(tag)
            requestQueue.add(jsonObjectRequest)
        }
    }

}
