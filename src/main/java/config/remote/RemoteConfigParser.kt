/*
 * Contract for reading remote config values by key and parsing filter, sku package and generic
 * list JSON into typed results.
 */
package config.remote

import billing.plan.SkuPackage
import com.cytario.teide.configurations.data.model.FilterDTO
import kotlin.Pair

interface RemoteConfigParser {
  fun parseFilters(jsonValue: String): List<FilterDTO>

  fun <T> getValue(key: String, aux: Class<T>): T

  fun <T> getList(key: String, aux: Class<T>): List<T?>

  fun parseSonicPackages(jsonValue: String): List<SkuPackage>

  fun parseList(jsonValue: String): List<Pair<String, Any>>

  fun getRemoteConfigReader(): RemoteConfigReader
}
