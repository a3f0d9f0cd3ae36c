package com.veltavo.sonicclient.model

import jsonapi.SonicType

/**
 * Has no JsonIgnoreProperties annotation, and all three fields are non-nullable.
 */
@SonicType("tvlisting")
data class STvListing(
    val type: String,
    val id: String,
    val attributes: STvListingItem
)
