/*
 * Builds a serializable Link from a client SLink and maps polymorphic client content onto
 * ChannelLike values. fromSonicLink copies fields one to one and converts images, routes and
 * linked content through their own factories. fromSonicPolymorph chooses a factory by runtime
 * subtype and calls back into fromSonicLink when the linked content is itself a link, so nested
 * links convert recursively.
 */
package app.collection

import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SGenre
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPolymorph
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.STaxonomy
import com.veltavo.sonicclient.model.SVideo
import java.io.Serializable

data class Link(
    val id: String?,
    val name: String?,
    val alias: String?,
    val description: String?,
    val state: String?,
    val href: String?,
    val title: String?,
    val kind: String?,
    val isFavorite: Boolean?,
    val images: List<Image>,
    val meta: Map<String, Any?>?,
    val linkedContent: ChannelLike?,
    val linkedContentRoutes: List<RouteResult>
) : ChannelLike, Serializable {
    // Value of the first linked route, only when that route is resolved.
    fun getFirstRouteValue(): String? {
        return (linkedContentRoutes.firstOrNull() as? RouteResult.Valid)?.url
    }

    companion object {
        fun fromSonicLink(sLink: SLink?): Link? {
            // A null input gives null rather than an empty Link.
            return sLink?.let {
                // A missing route list becomes an empty list, so getFirstRouteValue gets null from
                // firstOrNull instead of failing.
                Link(
                    id = it.id,
                    name = it.name,
                    alias = it.alias,
                    description = it.description,
                    state = it.state,
                    href = it.href,
                    title = it.title,
                    kind = it.kind,
                    isFavorite = it.isFavorite,
                    images = Image.fromSonicList(it.images),
                    meta = it.meta,
                    linkedContent = fromSonicPolymorph(it.linkedContent),
                    linkedContentRoutes = it.linkedContentRoutes?.map { route -> RouteResult.fromRoute(route) }
                        ?: emptyList(),
                )
            }
        }

        fun fromSonicPolymorph(polymorph: SPolymorph?): ChannelLike? {
            // The order of the checks matters only for a model that has more than one of these
            // types. Null and any subtype not listed give null, which drops the linked content.
            return when (polymorph) {
                is SVideo -> Video.fromSVideo(polymorph)
                is SChannel -> Channel.fromSonic(polymorph)
                is SShow -> Show.fromSonicShow(polymorph)
                is SLink -> Link.fromSonicLink(polymorph)
                is SGenre -> Genre.fromSonic(polymorph)
                is STaxonomy -> Taxonomy.fromModel(polymorph)
                is SPage -> Page.fromSonicPage(polymorph)
                else -> null
            }
        }
    }
}
