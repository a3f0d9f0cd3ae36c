/*
 * Builds selectable filter options from collection items or SFilterOptions, replacing null ids,
 * values and parameters with empty strings. firstImage is fixed at construction from the images
 * list.
 */
package app.collection

import com.veltavo.sonicclient.model.SFilterOptions
import java.io.Serializable

data class FilterOption(val id: String,
                        val value: String,
                        val parameter: String,
                        val images: List<Image>? = null): Serializable {

    /**
     * Computed once at construction; it is null when images is null or empty.
     */
    val firstImage: Image? = images?.firstOrNull()

    companion object {

        @JvmStatic
        fun fromCollectionItem(collectionItem: CollectionItem): FilterOption {
            // Only FourthMarker items carry images, which are taken from their channel.
            val getImages: () -> List<Image>? = {
                when(collectionItem.contentType) {
                    Marker.FourthMarker -> collectionItem.channel?.images
                    else -> null
                }
            }

            return FilterOption(
                    collectionItem.primaryId ?: "",
                    collectionItem.slug,
                    "contentFilter[${collectionItem.contentType.keyFor()}]=${collectionItem.primaryId ?: "" }",
                    getImages.invoke()
            )
        }

        // Options built this way have no images, so their firstImage is null.
        @JvmStatic
        fun fromSFilterOptions(sFilterOptions: SFilterOptions) = FilterOption(
                sFilterOptions.id ?: "",
                sFilterOptions.value ?: "",
                sFilterOptions.parameter ?: ""
        )
    }
}
