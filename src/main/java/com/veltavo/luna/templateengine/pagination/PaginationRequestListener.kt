/*
 * Receives next-page requests for a component, tagged by whether a button click or infinite scroll
 * caused them.
 */
package com.veltavo.luna.templateengine.pagination

import com.veltavo.luna.templateengine.LunaComponent

interface PaginationRequestListener {
    sealed class PaginationRequestType {
        object NextPageButtonClick : PaginationRequestType()
        object InfiniteScroll : PaginationRequestType()
    }

    fun onNextPageRequested(lunaComponent: LunaComponent, requestType: PaginationRequestType)
}
