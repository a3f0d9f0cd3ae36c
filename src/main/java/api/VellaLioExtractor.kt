/*
 * Reads site details from a JSON:API document's meta map and publishes them to the meta store as
 * SMeta. Null-tolerant helpers make a missing or wrongly typed "site", "attributes" or value yield
 * null instead of throwing. The id and language tag are upper-cased with the English locale, so
 * results do not vary with the device locale.
 */
package api

import app.sonic.log.SonicMetaStore
import com.veltavo.sonicclient.model.SMeta
import com.github.jasminb.jsonapi.JSONAPIDocument
import java.util.Locale

class VellaLioExtractor(
    private val sonicMetaHandler: SonicMetaStore
) {

    private val Map<*, *>?.site: Map<*, *>?
        get() = this?.get("site") as? Map<*, *>
    private val Map<*, *>?.attributes: Map<*, *>?
        get() = this?.get("attributes") as? Map<*, *>

    private fun Map<*, *>?.getString(key: String): String? = this?.get(key) as? String
    private fun Map<*, *>?.getUpperCaseString(key: String): String? = (this?.get(key) as? String)?.toUpperEnglish()
    private fun String?.isNotEmpty(): Boolean = !isNullOrEmpty()

    private fun String?.toUpperEnglish(): String? = this?.uppercase(Locale.ENGLISH)

    private fun Map<*, *>?.populateMetaAndPublish() {
        val site = this.site
        val detail = site.attributes
        val id = site.getUpperCaseString("id")
        val defaultLanguageTag = detail.getUpperCaseString("defaultLanguageTag")
        val mainTerritoryCode = detail.getString("mainTerritoryCode")

        // For meta {site: {id: "ab"}} this publishes siteId "AB", a null language tag and
        // mainTerritoryCode ""; when all three are empty, nothing is published.
        if (id.isNotEmpty() || defaultLanguageTag.isNotEmpty() || mainTerritoryCode.isNotEmpty()) {
            sonicMetaHandler.setMeta(
                SMeta(
                    siteId = id,
                    defaultLanguageTag = defaultLanguageTag,
                    mainTerritoryCode = mainTerritoryCode ?: ""
                )
            )
        }
    }

    fun publishMeta(jsonApiDocument: JSONAPIDocument<*>) = jsonApiDocument.meta.populateMetaAndPublish()

    companion object
}
