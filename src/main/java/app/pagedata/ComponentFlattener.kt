package app.pagedata

import android.content.Context
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent

/**
 * Class that takes components and flattens them via [ComponentRenderer.numberOfViews].
 * Furthermore, it also handles item decorations.
 *
 * @param context Android context.
 */
class ComponentFlattener(private val context: Context) {

    /**
     * Method that handles how multiple ComponentRenderers should be split over multiple views,
     * based on [ComponentRenderer.numberOfViews].
     */
    private fun flattenRenderer(componentRenderer: ComponentRenderer): List<ComponentRenderer> {

        val flattenedRenderers = arrayListOf<ComponentRenderer>()
        // Called on every renderer, including those that are kept whole.
        componentRenderer.onPreFlattening()

        // A renderer whose item count equals `numberOfViews` is kept whole.
        val requiresFlattening =
            componentRenderer.flattenNestedRecyclerView &&
                componentRenderer.componentItems.size > componentRenderer.numberOfViews

        // If grouping is enabled for the [componentRenderer], AND it requires flattening, divide the
        // [componentRenderer]'s components into smaller flattened ones per grouping. Otherwise, split them
        // evenly if flattening is required, or keep the [componentRenderer] as it is.
        val applicableGroupingFunction = componentRenderer.flattenGroupingEnabled

        when {
            // Grouping is checked first. Without flattening, grouping alone never splits a
            // renderer.
            applicableGroupingFunction && requiresFlattening -> {
                // Split the components into portions based on the grouping, and within each portion
                // split those targeting portions over the required number of views they map to.
                flattenByGroupTitle(componentRenderer, flattenedRenderers)
            }
            requiresFlattening -> {
                splitEvenly(componentRenderer, flattenedRenderers)
            }
            else -> {
                // It does not require flattening, just add the final renderer.
                flattenedRenderers.add(componentRenderer)
            }
        }

        return flattenedRenderers
    }

    private fun flattenByGroupTitle(
        renderer: ComponentRenderer,
        finalList: MutableList<ComponentRenderer>
    ) {
        // Convert List<ComponentItem> -> Map<String, List<ComponentItem>> (grouping by its group title).
        val grouping = renderer.flatteningGroupTitleProvider?.let { groupingFunction ->
            renderer.componentItems.groupBy { componentItem ->
                groupingFunction.invoke(componentItem)
            }
        }

        // Check that the grouping contains a proper grouping.
        if (grouping.isNullOrEmpty()) {
            // This covers a missing title provider or no items. Either way the renderer is split
            // as if grouping were off.
            splitEvenly(renderer, finalList)
            return
        }

        grouping.forEach {
            val items = it.value
            // `step` throws unless `numberOfViews` is positive.
            items.indices.step(renderer.numberOfViews).forEach { startIndex ->
                // Fetch the first component item index in the group.
                val componentItemParentIndex = renderer.componentItems.indexOf(items[startIndex])

                // Retrieve the end component item index of the last component item in this page.
                val componentItemEndIndex =
                    items.size + componentItemParentIndex - startIndex
                // This assumes a group's items sit next to each other in `componentItems`.
                // `indexOf` returns the first equal item. Example: a group of 5 starting at index
                // 10 with `numberOfViews` 2 gives 10 until 12, 12 until 14 and 14 until 15. The
                // end is clamped to the group's end.
                val range =
                    componentItemParentIndex until kotlin.math.min(
                        componentItemParentIndex + renderer.numberOfViews,
                        componentItemEndIndex
                    )
                // Create a new renderer with the range that was determined, and set its group title
                // if it is the first entry of that group.
                val newChild = renderer.copy()
                newChild.componentItemsRange = range
                // Only a group's first chunk carries its title.
                newChild.groupTitle = if (startIndex > 0) null else it.key
                finalList.add(newChild)
            }
        }
    }

    private fun splitEvenly(
        componentRenderer: ComponentRenderer,
        finalList: MutableList<ComponentRenderer>
    ) {
        componentRenderer.componentItems.indices.step(componentRenderer.numberOfViews)
            .forEach { index ->
            val newRenderer = componentRenderer.copy()
            // Like the grouped path, the end is clamped. With 7 items and `numberOfViews` 3
            // the ranges are 0 until 3, 3 until 6 and 6 until 7.
            newRenderer.componentItemsRange =
                index until kotlin.math.min(index + componentRenderer.numberOfViews, componentRenderer.componentItems.size)
            finalList.add(newRenderer)
        }
    }

    /**
     * Gives you a list of "flatten" component renderers. This splits nested recycler views into
     * multiple renderers.
     *
     * Renderers are only flattened if [ComponentRenderer.flattenNestedRecyclerView] is set and they
     * hold more items than [ComponentRenderer.numberOfViews].
     */
    fun flattenComponents(lunaComponents: List<LunaComponent>): List<ComponentRenderer> {
        val sourceRenderers = lunaComponents.flatMap { it.componentRenderers }
        // Concatenation keeps the order of source renderers and of each renderer's chunks.
        val finalList = sourceRenderers
            .map { flattenRenderer(it) }
            .fold(listOf<ComponentRenderer>()) { acc, renderers -> acc + renderers }
        return applyItemDecorations(finalList)
    }

    private fun applyItemDecorations(componentRenderers: List<ComponentRenderer>): List<ComponentRenderer> {
        componentRenderers.forEachIndexed { index, componentRenderer ->
            if (componentRenderer.hasItemDecorator) {
                // The index is the position in the flattened list, which is why decorations are
                // applied only after all splitting.
                componentRenderer.createDecorationItem(context, index)
            }
        }
        return componentRenderers
    }
}
