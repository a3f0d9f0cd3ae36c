/*
 * Holds the feature and model ids of a collection's recommendations, converted from
 * SCollectionRecommendations by fromSonic. Both ids are private, so equality, hashing and toString
 * are the only ways they are exposed.
 */
package app.collection

import com.veltavo.sonicclient.model.SCollectionRecommendations

class CollectionRecommendations(
    private val featureId: String?,
    private val modelId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionRecommendations) return false

        if (featureId != other.featureId) return false
        if (modelId != other.modelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = featureId?.hashCode() ?: 0
        result = 31 * result + (modelId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ("CollectionRecommendations(" +
            "featureId=$featureId, modelId=$modelId" + ")")
    }

    companion object Mapper {

        /**
         * Null input gives null rather than an object with two null ids.
         */
        @JvmStatic
        fun fromSonic(
            sCollectionRecommendations: SCollectionRecommendations?
        ) = sCollectionRecommendations?.let {
            CollectionRecommendations(
                it.featureId,
                it.modelId
            )
        }
    }
}
