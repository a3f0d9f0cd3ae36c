/*
 * Decides whether a component's next-page request is forwarded. The handler builds query params
 * for the next page and forwards them through the callback. A button click is always forwarded. An
 * infinite-scroll request is forwarded only when the component's collectionId matches that of the
 * last component in the list.
 */
package com.veltavo.luna.templateengine.pagination

import com.veltavo.luna.templateengine.LunaComponent
import timber.log.Timber

class PaginationRequestHandler {
    fun onNextPageRequested(
        lunaComponent: LunaComponent,
        requestType: PaginationRequestListener.PaginationRequestType,
        componentsList: List<LunaComponent>,
        nextPageRequestCallback: (LunaComponent, Map<String, String>, Boolean) -> Unit
    ) {
        // Runs before the request type is checked, so nextPage() is called even when an
        // infinite-scroll request is ignored.
        val tags = lunaComponent.pagination.nextPage().toQueryParams()
        // Wrapped once so both branches pass the same component, tags and true flag.
        val callback = { nextPageRequestCallback.invoke(lunaComponent, tags, true) }

        when (requestType) {
            is PaginationRequestListener.PaginationRequestType.NextPageButtonClick -> {
                callback()
            }
            is PaginationRequestListener.PaginationRequestType.InfiniteScroll -> {
                // Infinite scroll pagination is only available for last component in list.
                val lastComponent = componentsList.lastOrNull()
                if (lunaComponent.collectionId == lastComponent?.collectionId) {
                    callback()
                } else {
                    Timber.w("Infinite scroll pagination request ignored because component is not last element in list.")
                }
            }
        }
    }
}
