/*
 * Converts a client-side SCollection into the app's serializable Collection. Each nested part goes
 * through its own helper, and the link is resolved into a plain route string.
 */
package app.collection

import app.device2.isNotEmpty as isNotNullAndEmpty
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SLink
import java.io.Serializable

data class Collection(
    val id: String?,
    val name: String?,
    val title: String?,
    val state: String?,
    val description: String?,
    val alias: String?,
    val async: Boolean?,
    val items: List<CollectionItem>,
    val kind: String?,
    val pageMetadataDescription: String?,
    val listCollection: Boolean?,
    val component: Component?,
    val link: Link?,
    val linkedContentRoute: String,
    val pagination: Pagination,
    val collectionRecommendations: CollectionRecommendations?,
    var selector: Collection?,
    val cmpBrandLogoCTV: Image?,
    val cmpBrandLogoMobile: Image?
) : Serializable {

    companion object {
        /**
         * A null input yields null. The selector is converted by calling this same function, so
         * nested selectors are mapped until one is null. The collection id is passed into item
         * conversion.
         */
        fun fromSonic(collection: SCollection?): Collection? =
            collection?.run {
                Collection(
                    id = id,
                    name = name,
                    title = title,
                    state = state,
                    description = description,
                    alias = alias,
                    async = async,
                    items = CollectionItem.fromItems(items, id),
                    kind = kind,
                    pageMetadataDescription = pageMetadataDescription,
                    listCollection = listCollection,
                    component = Component.fromComponent(component),
                    link = Link.fromSonicLink(link),
                    linkedContentRoute = link.resolveLinkUrl(),
                    pagination = Pagination.fromSonic(pagination),
                    collectionRecommendations = CollectionRecommendations.fromSonic(recommendations),
                    selector = fromSonic(selector),
                    cmpBrandLogoCTV = Image.fromSonic(cmpBrandLogoCTV),
                    cmpBrandLogoMobile = Image.fromSonic(cmpBrandLogoMobile)
                )
            }

        // Uses the link's href when set, otherwise the first linked content route's url.
        private fun SLink?.resolveLinkUrl() = this?.run {
            // The href wins only when it passes the imported isNotEmpty check. Otherwise the first
            // route url is used, and "" is returned when there are no routes or no link. For
            // example, an empty href with routes [r1, r2] resolves to r1's url.
            href?.takeIf { it.isNotNullAndEmpty() }
                ?: linkedContentRoutes?.firstOrNull()?.url
                ?: ""
        } ?: ""
    }
}
