/*
 * Holds paging counters read by plain Jackson, renaming the itemsCurrentPage, itemsPageSize and
 * itemsTotalPages keys, and each stays null when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SPagination(
        @JsonProperty("itemsCurrentPage") var currentPage: Int? = null,
        @JsonProperty("itemsPageSize") var pageSize: Int? = null,
        @JsonProperty("itemsTotalPages") var totalPages: Int? = null
)
