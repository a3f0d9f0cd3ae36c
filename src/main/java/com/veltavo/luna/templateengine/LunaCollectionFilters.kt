/*
 * Filter state for a collection component: its filters, the selected filter id, and options by
 * filter id or index.
 */
package com.veltavo.luna.templateengine

import app.collection.Filter
import app.collection.FilterOption

interface LunaCollectionFilters {
    fun addFilters(filters: List<Filter>)
    var selectedFilterId: String
    val filters: List<Filter>
    fun getFilterOptions(filterId: String): List<FilterOption>
    fun getFilterOptions(index: Int = 0): List<FilterOption>
}
