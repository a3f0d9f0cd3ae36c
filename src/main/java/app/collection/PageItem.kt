/*
 * Builds a Serializable PageItem from an SPageItem by copying its plain text fields and handing
 * each nested part to the converter of its own type. fromSonicList applies this to a whole list,
 * keeping its order.
 */
package app.collection

import app.collection.Collection as Collection2
import com.veltavo.sonicclient.model.SPageItem
import java.io.Serializable

data class PageItem(
    val id: String?,
    val title: String?,
    val description: String?,
    val region: String?,
    val callToAction: String?,
    val collection: Collection2?,
    val link: Link?,
    val image: Image?,
    val channel: Channel?,
    val video: Video?,
    val show: Show?,
    val hints: List<String>,
) : Serializable {
    companion object {
        fun fromSonic(sPageItem: SPageItem): PageItem =
            PageItem(
                sPageItem.id,
                sPageItem.title,
                sPageItem.description,
                sPageItem.region,
                sPageItem.callToAction,
                Collection2.fromSonic(sPageItem.collection),
                Link.fromSonicLink(sPageItem.link),
                Image.fromSonic(sPageItem.image),
                Channel.fromSonic(sPageItem.channel),
                sPageItem.video?.let { Video.fromSVideo(it) },
                Show.fromSonicShow(sPageItem.show),
                sPageItem.hints.orEmpty(),
            )

        fun fromSonicList(pageItems: List<SPageItem>): List<PageItem> = pageItems.map { fromSonic(it) }
    }
}
