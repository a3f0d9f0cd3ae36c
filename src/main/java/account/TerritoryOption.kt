/*
 * Bundles a base API URL with a main territory code and a realm.
 */
package account

data class TerritoryOption(val baseApiUrl: String,  val mainTerritoryCode: String,  val realm: String)
