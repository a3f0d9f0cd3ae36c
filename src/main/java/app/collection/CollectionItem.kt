/*
 * Models one entry of a collection, built from an SCollectionItem by the Mapper companion.
 * contentType picks one content reference (video, show, link, channel, article, collection,
 * taxonomy node or image) by a fixed priority. primaryId, showId, thumbnailUrl and slug each
 * branch on that result and recompute it on every access. equals and hashCode cover every
 * constructor property, so two items built from the same data compare equal. fromItems maps a
 * whole list and attaches the same parent collection id to each entry.
 */
package app.collection

import app.collection.Collection as Collection2
import app.collection.Marker.EighthMarker
import app.collection.Marker.FifthMarker
import app.collection.Marker.FirstMarker
import app.collection.Marker.FourthMarker
import app.collection.Marker.NinthMarker
import app.collection.Marker.SecondMarker
import app.collection.Marker.SeventhMarker
import app.collection.Marker.SixthMarker
import app.collection.Marker.ThirdMarker
import app.device2.isNotNullOrBlank
import com.veltavo.sonicclient.model.SCollectionItem
import java.io.Serializable

/**
 * Most content fields are var, so contentType and the properties derived from it can change after
 * construction, while id and parentCollectionId stay fixed.
 */
data class CollectionItem(
    val id: String?,
    @get:JvmName("getParentCollectionId")
    val parentCollectionId: String?,
    var publishStart: String?,
    var publishEnd: String?,
    var title: String?,
    var description: String?,
    var video: Video?,
    var link: Link?,
    var taxonomyNode: Taxonomy?,
    var image: Image?,
    var show: Show?,
    var channel: Channel?,
    var collection: Collection2?,
    var article: Article?,
    var images: List<Image> = emptyList(),
    var meta: Map<String, Any>?,
    var secondaryTitle: String?
) : Serializable {

    // Hash derived from the id of the content this item points to.
    private val contentHash: Long = primaryId.hashCode().toLong()

    /**
     * The checks run in order and the first match wins, so an item holding both a video with a
     * usable id and a show reports SecondMarker. A video or show whose id fails isNotNullOrBlank
     * does not count: an item with only such a video plus a link falls through to ThirdMarker.
     * With no reference set, the result is NinthMarker.
     */
    val contentType: Marker
        get() = when {
            video != null && video?.id.isNotNullOrBlank() -> SecondMarker
            show != null && show?.id.isNotNullOrBlank() -> FirstMarker
            link != null -> ThirdMarker
            channel != null -> FourthMarker
            article != null -> SeventhMarker
            collection != null -> FifthMarker
            taxonomyNode != null -> SixthMarker
            image != null -> EighthMarker
            else -> NinthMarker
        }

    /**
     * Returns the show's alternateId, not its id, and only when contentType is FirstMarker. An
     * item with both a qualifying video and a show therefore yields null here.
     */
    val showId: String?
        get() = if (contentType is FirstMarker) {
            show?.alternateId
        } else {
            null
        }

    /**
     * Follows contentType, so it returns the id of whichever reference won the priority check, and
     * NinthMarker items give null. The private contentHash reads this value once at construction,
     * where a null id hashes to 0; later changes to the content fields do not update it.
     */
    val primaryId: String?
        get() = when (contentType) {
            is SixthMarker -> taxonomyNode?.id
            is FirstMarker -> show?.id
            is SecondMarker -> video?.id
            is FifthMarker -> collection?.id
            is SeventhMarker -> article?.id
            is FourthMarker -> channel?.id
            is ThirdMarker -> link?.id
            is EighthMarker -> image?.id
            else -> null
        }

    /**
     * Videos use the first image whose kind is exactly "default". Show, channel, taxonomy and link
     * items use their first image, and an image item uses its own src. FifthMarker, SeventhMarker
     * and NinthMarker items always give an empty string, as does any missing image, so the result
     * is never null.
     */
    val thumbnailUrl: String
        get() = when (contentType) {
            is FirstMarker -> {
                show?.images?.firstOrNull()?.src
            }
            is SecondMarker -> {
                video?.images?.firstOrNull { it.kind == "default" }?.src
            }
            is FourthMarker -> {
                channel?.images?.firstOrNull()?.src
            }
            is SixthMarker -> {
                taxonomyNode?.images?.firstOrNull()?.src
            }
            is ThirdMarker -> {
                link?.images?.firstOrNull()?.src
            }
            is EighthMarker -> {
                image?.src
            }
            else -> ""
        } ?: ""

    /**
     * Comes from the name of the winning reference. Every marker except NinthMarker has a branch,
     * and both a null name and NinthMarker give an empty string.
     */
    val slug: String
        get() = when (contentType) {
            is FirstMarker -> {
                show?.name
            }
            is FifthMarker -> {
                collection?.name
            }
            is SeventhMarker -> {
                article?.name
            }
            is SecondMarker -> {
                video?.name
            }
            is FourthMarker -> {
                channel?.name
            }
            is SixthMarker -> {
                taxonomyNode?.name
            }
            is ThirdMarker -> {
                link?.name
            }
            is EighthMarker -> {
                image?.name
            }
            else -> ""
        } ?: ""

    /**
     * Compares the seventeen constructor properties in the same order hashCode folds them.
     * contentHash and the computed properties are left out because they derive from these fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionItem) return false

        if (id != other.id) return false
        if (parentCollectionId != other.parentCollectionId) return false
        if (publishStart != other.publishStart) return false
        if (publishEnd != other.publishEnd) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (video != other.video) return false
        if (link != other.link) return false
        if (taxonomyNode != other.taxonomyNode) return false
        if (image != other.image) return false
        if (show != other.show) return false
        if (channel != other.channel) return false
        if (collection != other.collection) return false
        if (article != other.article) return false
        if (images != other.images) return false
        if (meta != other.meta) return false
        if (secondaryTitle != other.secondaryTitle) return false
        return true
    }

    /**
     * Uses a 31-multiplier fold in which a null field contributes 0; images is non-null, so it is
     * hashed directly. Because many fields are var, keep an item unchanged while it is a HashSet
     * element or HashMap key, or it stays filed under its old hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (parentCollectionId?.hashCode() ?: 0)
        result = 31 * result + (publishStart?.hashCode() ?: 0)
        result = 31 * result + (publishEnd?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (taxonomyNode?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (show?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (collection?.hashCode() ?: 0)
        result = 31 * result + (article?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + (meta?.hashCode() ?: 0)
        result = 31 * result + (secondaryTitle?.hashCode() ?: 0)
        return result
    }


    companion object Mapper {

        @JvmStatic
        @JvmOverloads
        fun fromItem(
            sCollectionItem: SCollectionItem,
            parentCollectionId: String? = null
        ) = CollectionItem(
            sCollectionItem.id,
            parentCollectionId,
            sCollectionItem.publishStart,
            sCollectionItem.publishEnd,
            sCollectionItem.title,
            sCollectionItem.description,
            sCollectionItem.video?.let { Video.fromSVideo(it) },
            Link.fromSonicLink(sCollectionItem.link),
            sCollectionItem.taxonomy?.let { Taxonomy.fromModel(it) },
            Image.fromSonic(sCollectionItem.image),
            Show.fromSonicShow(sCollectionItem.show),
            Channel.fromSonic(sCollectionItem.channel),
            Collection2.fromSonic(sCollectionItem.collection),
            Article.fromSonic(sCollectionItem.article),
            Image.fromSonicList(sCollectionItem.images),
            sCollectionItem.meta,
            sCollectionItem.secondaryTitle
        )

        /**
         * A null list yields an empty list. Each result carries the same parentCollectionId: three
         * inputs with "c1" give three items whose parentCollectionId is "c1".
         */
        @JvmStatic
        fun fromItems(
            sCollectionItem: List<SCollectionItem>?,
            parentCollectionId: String?
        ): List<CollectionItem> = (sCollectionItem ?: emptyList()).map {
            fromItem(it, parentCollectionId)
        }
    }
}
