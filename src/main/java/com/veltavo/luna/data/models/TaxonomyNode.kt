/*
 * Holds a taxonomy entry as a parcelable value and builds it from the client taxonomy model,
 * turning missing text fields into empty strings.
 */
package com.veltavo.luna.data.models

import android.os.Parcelable
import com.veltavo.sonicclient.model.STaxonomy as TaxonomyModel

@kotlinx.android.parcel.Parcelize
data class TaxonomyNode(
    val name: String,
    val images: List<Image>,
    val pageUrl: String,
    val description: String = "",
    val isFavorite: Boolean? = null,
    val alternateId: String? = null,
    val kind: String? = null
) : Parcelable {
    companion object TaxonomyNodeFactory {

        /**
         * pageUrl comes from the first route only, and is empty when routes are null or empty;
         * alternateId and kind become empty strings rather than null, so nodes built here never
         * hold null there, while isFavorite is passed through as the model returns it.
         */
        fun fromTaxonomy(sTaxonomy: TaxonomyModel): TaxonomyNode {
            return TaxonomyNode(
                name = sTaxonomy.name ?: "",
                images = Image.fromImages(sTaxonomy.images),
                pageUrl = sTaxonomy.routes?.firstOrNull()?.url ?: "",
                description = sTaxonomy.description ?: "",
                isFavorite = sTaxonomy.isFavorite(),
                alternateId = sTaxonomy.alternateId ?: "",
                kind = sTaxonomy.kind ?: "")

        }
    }
}
