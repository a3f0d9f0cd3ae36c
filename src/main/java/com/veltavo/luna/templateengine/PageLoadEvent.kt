/*
 * Closed set of page loading events: a render success with counts of empty and non-empty items, a
 * loading state, a render failure, or a request to load a new page.
 */
package com.veltavo.luna.templateengine

sealed class PageLoadEvent {

    data class PageRenderSuccess(
        val numberOfEmptyItems: Int,
        val numberOfNonEmptyItems: Int
    ) : PageLoadEvent()

    data class PageLoading(
        val loadingState: LoadingState
    ) : PageLoadEvent()

    data class PageRenderFailed(
        val exception: Throwable
    ) : PageLoadEvent()

    data class NewPageLoadRequest(
        val pageLoadRequest: PageLoadRequest
    ) : PageLoadEvent()
}
