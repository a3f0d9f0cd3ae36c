/*
 * Holds a "tvlisting" entry whose type, id and attributes are required, non-null values.
 */
package com.veltavo.sonicclient.model

import com.github.jasminb.jsonapi.annotations.Type as SonicType

@SonicType("tvlisting")
data class STvListing(
    val type: String,
    val id: String,
    val attributes: STvListingItem
)
