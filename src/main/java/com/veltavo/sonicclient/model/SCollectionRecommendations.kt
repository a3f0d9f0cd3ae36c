/*
 * Holds the feature and model identifiers of a collection's recommendations meta.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SCollectionRecommendations {
    var featureId: String? = null
    var modelId: String? = null
}
