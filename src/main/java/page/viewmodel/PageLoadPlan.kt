package page.viewmodel

import app.collection.CollectionFilter
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageLoadRequest

/**
 * Plan for loading a page, based on the [PageLoadRequest]. It is one of:
 * - [PageLoadPlan.Unfiltered]: the main component doesn't have filters.
 * - [PageLoadPlan.Filtered]: the main component has filters.
 * - [PageLoadPlan.Alias]: the main component's collection should be loaded.
 *
 *  @param pageLoadRequest The [PageLoadRequest] which contains metadata about the current execution.
 */
sealed class PageLoadPlan(
    /**
     * The [PageLoadRequest] which contains metadata about the current execution.
     */
    open val pageLoadRequest: PageLoadRequest
) {

    /**
     * Unfiltered plan when the page doesn't have any filter for the component.
     *
     * @param pageLoadRequest The [PageLoadRequest] which contains metadata about the current execution.
     */
    data class Unfiltered(
        override val pageLoadRequest: PageLoadRequest
    ) : PageLoadPlan(pageLoadRequest)

    /**
     * Plan when the page component has filters.
     *
     * @param pageLoadRequest The [PageLoadRequest] which contains metadata about the current execution.
     * @param filter Main component filter definition.
     * @param component Main component definition.
     */
    data class Filtered(
        override val pageLoadRequest: PageLoadRequest,
        val filter: CollectionFilter,
        val component: LunaComponent
    ) : PageLoadPlan(pageLoadRequest)

    /**
     * Alias case.
     *
     * @param pageLoadRequest The [PageLoadRequest] which contains metadata about the current execution.
     */
    data class Alias(
        override val pageLoadRequest: PageLoadRequest
    ) : PageLoadPlan(pageLoadRequest)
}
