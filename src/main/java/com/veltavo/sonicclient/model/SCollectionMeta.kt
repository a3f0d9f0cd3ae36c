/*
 * Holds the page counters from a collection's meta object and exposes them as one SPagination
 * value.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SCollectionMeta {
    var itemsCurrentPage: Int? = null
    var itemsPageSize: Int? = null
    var itemsTotalPages: Int? = null
    var recommendations: SCollectionRecommendations? = null

    /**
     * The getter never returns null, even when all three counters are null. Setting null leaves
     * the counters unchanged.
     */
    var pagination: SPagination?
    get() {
        return SPagination(itemsCurrentPage, itemsPageSize, itemsTotalPages)
    }
    set(value) {
        if (value != null) {
            itemsCurrentPage = value.currentPage
            itemsPageSize = value.pageSize
            itemsTotalPages = value.totalPages
        }
    }
}
