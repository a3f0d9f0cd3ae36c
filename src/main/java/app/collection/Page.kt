/*
 * Models a serializable page that implements ChannelLike and is built from an SPage. The companion
 * factory copies the scalar fields directly and converts the component, the items and three images
 * through their own helpers. It replaces null lists with empty ones and sets displayMetaData by
 * scanning the nested route data for tiles flagged as broadcast tiles.
 */
package app.collection

import com.veltavo.sonicclient.model.SPage
import java.io.Serializable
import java.util.Date

data class Page(
    val id: String?,
    val routeId: String?,
    val name: String?,
    val title: String?,
    val description: String?,
    val published: Date?,
    val state: String?,
    val alias: String?,
    val component: Component?,
    val pageMetadataAuthor: String?,
    val pageMetadataKeywords: String?,
    val pageMetadataDescription: String?,
    val items: List<PageItem>,
    val hints: List<String>,
    val backgroundImage: Image? = null,
    val cmpBrandLogoCTV: Image? = null,
    val cmpBrandLogoMobile: Image? = null,
    val displayMetaData: Boolean = false
) : Serializable, ChannelLike {
    companion object {
        /**
         * Returns null when sPage is null. Otherwise routeId comes from the argument, not from
         * sPage, and defaults to null. Missing items or hints become empty lists, so neither list
         * property is ever null.
         */
        fun fromSonicPage(sPage: SPage?, routeId: String? = null): Page? {
            return sPage?.let {
                Page(
                    id = it.id,
                    routeId = routeId,
                    name = it.name,
                    title = it.title,
                    description = it.description,
                    published = it.published,
                    state = it.state,
                    alias = it.alias,
                    component = Component.fromComponent(it.component),
                    pageMetadataAuthor = it.pageMetadataAuthor,
                    pageMetadataKeywords = it.pageMetadataKeywords,
                    pageMetadataDescription = it.pageMetadataDescription,
                    items = PageItem.fromSonicList(it.items ?: listOf()),
                    hints = it.hints ?: listOf(),
                    backgroundImage = Image.fromSonic(sPage.backgroundImage),
                    cmpBrandLogoCTV = Image.fromSonic(sPage.cmpBrandLogoCTV),
                    cmpBrandLogoMobile = Image.fromSonic(sPage.cmpBrandLogoMobile),
                    displayMetaData = isWithoutBroadcastTiles(it)
                )
            }
        }

        /**
         * Yields true when sPage or its data is null. It also yields true when no route has an
         * item whose collection component's isBroadcastTile attribute converts to true; a route
         * with null items counts as having none. Example: one route whose item carries "true"
         * makes this false, so displayMetaData is false.
         */
        private fun isWithoutBroadcastTiles(sPage: SPage?): Boolean {
            return sPage?.data?.none { route ->
                route.data?.items?.any { item ->
                    item.collection?.component?.customAttributes?.get("isBroadcastTile")?.toBoolean() == true
                } ?: false
            } ?: true
        }
    }
}
