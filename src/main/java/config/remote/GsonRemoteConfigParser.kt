/*
 * Turns remote config strings into typed values, with Gson for generic shapes and org.json for sku
 * packages. getValue and getList first fetch the raw string from the injected reader by key, while
 * the parse methods take JSON directly. getList, parseSonicPackages and parseList turn any failure
 * into an empty list. parseFilters and getValue let exceptions reach the caller.
 */
package config.remote

import billing.plan.BillingFrequency
import billing.plan.SkuPackage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytario.teide.configurations.data.model.FilterDTO
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONObject
import logging.Logger
import java.util.Locale

class GsonRemoteConfigParser(private val remoteConfigReader: RemoteConfigReader) : RemoteConfigParser {
    override fun parseFilters(jsonValue: String): List<FilterDTO> {
        // The parameterized type makes Gson build FilterDTO elements instead of generic maps;
        // malformed JSON throws to the caller.
        return Gson().fromJson(
                jsonValue,
                TypeToken.getParameterized(List::class.java, FilterDTO::class.java)
                    .type
            )
    }

    /**
     * Has no catch, so a reader or JSON failure propagates.
     */
    override fun <T> getValue(key: String, aux: Class<T>): T {
        val json = remoteConfigReader.getString(key)
        return Gson().fromJson(json, aux)
    }

    override fun <T> getList(key: String, aux: Class<T>): List<T?> {
        try {
            val json = remoteConfigReader.getString(key)
            return Gson().fromJson(json, TypeToken.getParameterized(List::class.java, aux).type)
        } catch (e: Exception) {
            // A reader failure and bad JSON both end here, so callers cannot tell a missing key
            // from a broken value.
            return emptyList()
        }
    }

    override fun parseSonicPackages(jsonValue: String): List<SkuPackage> {
        val list: MutableList<SkuPackage> = ArrayList()
        // The catch wraps the whole loop, so one bad element empties the entire result rather than
        // skipping that element.
        return try {
            val array = JSONArray(jsonValue)
            for (i in 0 until array.length()) {
                val jsonObject = array[i] as JSONObject
                // order is read as a string and converted with toInt, so "3" gives 3 but "3.5"
                // throws and empties the list.
                val order = jsonObject.getString("order")
                val id = jsonObject.getString("id")
                val sku = jsonObject.getString("sku")
                val skuType = jsonObject.getString("skuType")
                val sonicPackageAlias = jsonObject.getString("sonicPackageAlias")
                val sonicPackageName = jsonObject.getString("sonicPackageName")
                val billingFrequency = jsonObject.getString("billingFrequency")
                // The value is upper-cased before the enum lookup, so "monthly" is looked up as
                // "MONTHLY"; an unmatched name throws.
                val billingFrequencyObject = BillingFrequency.valueOf(billingFrequency.uppercase(Locale.getDefault()))
                val tier = jsonObject.getInt("tier")
                val packageItem =
                    SkuPackage(
                        order = order.toInt(),
                        id,
                        sku,
                        skuType,
                        sonicPackageAlias,
                        sonicPackageName,
                        billingFrequencyObject,
                        tier
                    )
                list.add(packageItem)
            }
            list
        } catch (e: Exception) {
            Logger.instance.error("Error passing sonic config: " + e.localizedMessage)
            emptyList()
        }
    }

    override fun parseList(jsonValue: String): List<Pair<String, Any>> {
        return try {
            // The cast checks only that the result is a List; JSON "null" yields null, the cast
            // fails, and the catch returns an empty list.
            Gson().fromJson(jsonValue, List::class.java) as List<Pair<String, Any>>
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Gives callers the same reader for booleans and longs, which this parser does not wrap.
     */
    override fun getRemoteConfigReader(): RemoteConfigReader {
        return remoteConfigReader
    }
}
