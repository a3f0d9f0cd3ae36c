/*
 * Lets each renderer in a list supply a divider decoration for the RecyclerView child it lines up
 * with. Both RecyclerView hooks feed one walk over the attached children. The renderer index is
 * the first span's first visible position plus the child's index. That renderer's divider then
 * either fills offsets for the one matching view or draws over the canvas. Nothing is decorated
 * under any other layout manager.
 */
package ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.veltavo.luna.templateengine.ComponentRenderer

/**
 * Decorates the items with the desired decorator
 */
internal class ComponentRendererItemDecoration(
    componentRenderersList: List<ComponentRenderer>
) : RecyclerView.ItemDecoration() {

    /**
     * The list passed in is referenced, not copied, so later changes to a mutable list are seen
     * here.
     */
    private val componentRenderers = componentRenderersList

    /**
     * Decorates the item with the given decoration
     */
    private fun applyDecoration(
        decorationRenderer: ComponentRenderer,
        childCount: Int,
        decorationRect: Rect?,
        view: View?,
        parent: RecyclerView,
        state: RecyclerView.State,
        canvas: Canvas?
    ) {
        // Renderers with no item decorator are skipped before their position is changed.
        if (!decorationRenderer.hasItemDecorator) return
        // The renderer receives the child index before its divider runs, on both the offsets pass
        // and the draw pass.
        decorationRenderer.editDecorationItemPosition(childCount)
        // A null rect marks the draw pass, since onDrawOver passes neither rect nor view. A
        // non-null rect marks the offsets pass.
        if (decorationRect == null) {
            canvas?.let {
                decorationRenderer.dividerDecoration?.onDrawOver(
                    canvas,
                    parent,
                    state
                )
            }
        } else {
            view?.let {
                decorationRenderer.dividerDecoration?.getItemOffsets(
                    decorationRect,
                    view,
                    parent,
                    state
                )
            }
        }
    }

    /**
     * Decorates the item with the given decoration renderer if not null
     */
    private fun applyDecorationIfPresent(
        decorationRenderer: ComponentRenderer?,
        childCount: Int,
        decorationRect: Rect?,
        view: View?,
        parent: RecyclerView,
        state: RecyclerView.State,
        canvas: Canvas?
    ) {
        // A null renderer, as returned for an out-of-range index, leaves the rect and canvas
        // untouched.
        decorationRenderer?.let {
            applyDecoration(
                decorationRenderer,
                childCount,
                decorationRect,
                view,
                parent,
                state,
                canvas
            )
        }
    }

    /**
     * Returns a renderer at given position
     */
    private fun getRendererAtPosition(
        staggeredGridItemFirstElement: IntArray,
        childCount: Int
    ): ComponentRenderer? {
        // The first element plus the child index must lie in [0, size). For example, 3 + 2 with
        // four renderers gives null.
        return if ((staggeredGridItemFirstElement.first() >= 0 && (staggeredGridItemFirstElement.first() + childCount) < componentRenderers.size)) {
            // Worked example on a single-span grid: first visible position 5 and child 2 select
            // renderer 7. A first position of -1, as reported when no item is visible, fails the
            // check and yields null.
            componentRenderers[staggeredGridItemFirstElement.first() + childCount]
        } else {
            null
        }
    }

    /**
     * Walks the attached children by index. When a view is given, only the child that is that very
     * object gets decorated. With no view, as on the draw pass, every child does.
     */
    private fun decorateVisibleItems(
        rect: Rect?,
        view: View?,
        parent: RecyclerView,
        state: RecyclerView.State,
        canvas: Canvas?
    ) {
        // Other layout managers get no offsets and no drawing.
        if (parent.layoutManager is StaggeredGridLayoutManager) {
            val staggeredGridLayoutManager =
                parent.layoutManager as StaggeredGridLayoutManager
            // Passing null lets the layout manager allocate the array, one entry per span. Only
            // its first entry is read.
            val staggeredGridItemFirstElement = staggeredGridLayoutManager
                .findFirstVisibleItemPositions(null)
            (0 until parent.childCount).forEach { childCount ->
                if (view != null && parent.getChildAt(childCount) !== view) return@forEach
                // The loop variable is the child's index among attached views, not an adapter
                // position. It both picks the renderer and is handed to that renderer.
                this.applyDecorationIfPresent(
                    getRendererAtPosition(
                        staggeredGridItemFirstElement,
                        childCount
                    ),
                    childCount,
                    rect,
                    view,
                    parent,
                    state,
                    canvas
                )
            }
        }
    }

    /**
     * Only the renderer for the visible child that is this view is applied to outRect.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Offsets pass: supplying the rect and view with no canvas sends applyDecoration into its
        // getItemOffsets branch.
        decorateVisibleItems(
            outRect,
            view,
            parent,
            state,
            canvas = null
        )
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Draw pass: with no rect and no view, every attached child's renderer draws its divider
        // over the canvas.
        decorateVisibleItems(
            rect = null,
            view = null,
            parent,
            state,
            canvas
        )
    }
}
