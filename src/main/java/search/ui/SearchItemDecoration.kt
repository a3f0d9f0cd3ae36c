/*
 * Decorates an Epoxy-backed search list with spacing around rows, a thin inset divider under
 * ordinary rows, and a full-width divider above each section header except the first row. Both
 * draw passes go through forEachAdapterItem. It visits on-screen children only while the adapter
 * is an EpoxyControllerAdapter, and it hands each child its adapter position. Item dividers are
 * painted in onDraw, beneath the children, while section dividers are painted in onDrawOver, on
 * top of them.
 */
package search.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.menu.SearchHeaderBindingModel
import app.menu.ShowMoreResultsBindingModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.cytario.tourmalet.R

class SearchItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
  /**
   * Both drawables are loaded once and reused for every draw; the !! throws at construction if a
   * resource cannot be loaded.
   */
  private val itemDivider = ContextCompat.getDrawable(context, R.drawable.search_items_divider)!!
  private val sectionDivider = ContextCompat.getDrawable(context, R.drawable.search_section_divider)!!

  // Stops at the first child that has no adapter position.
  private fun forEachAdapterItem(
    view: RecyclerView,
    visitor: (EpoxyControllerAdapter, View, Int) -> Unit
  ) {
    if (view.adapter !is EpoxyControllerAdapter) return

    (view.adapter as EpoxyControllerAdapter?)?.apply {
      view.children.forEach { child ->
        val position = view.getChildAdapterPosition(child)
        // Because forEach is inline, this return leaves forEachAdapterItem itself, not just the
        // current child.
        if (position == RecyclerView.NO_POSITION) return
        visitor(this, child, position)
      }
    }
  }

  private fun drawItemDivider(
    view: View,
    parent: RecyclerView,
    canvas: Canvas
  ): Drawable {
    val drawable = itemDivider
    // The cast throws if the child's layout params are not RecyclerView.LayoutParams.
    val parentLayout = view.layoutParams as RecyclerView.LayoutParams
    val horizontalSpacing =
      view.context.resources.getDimensionPixelSize(R.dimen.margin_small)
    val right = parent.width - horizontalSpacing
    // The divider starts just below the row's bottom margin and is as tall as the drawable's
    // intrinsic height. It is inset by margin_small on both sides, so a 1080px list with a 16px
    // margin spans 16 to 1064.
    val top = view.bottom + parentLayout.bottomMargin
    val bottom = top + drawable.intrinsicHeight

    drawable.setBounds(Rect(horizontalSpacing, top, right, bottom))
    drawable.draw(canvas)

    return drawable
  }

  private fun drawSectionDivider(
    view: View,
    parent: RecyclerView,
    canvas: Canvas
  ): Drawable {
    val drawable = sectionDivider
    // The section divider fills the band of intrinsic height directly above the header's top edge,
    // across the full list width.
    val top = view.top - drawable.intrinsicHeight
    val bottom = view.top

    drawable.setBounds(Rect(0, top, parent.width, bottom))
    drawable.draw(canvas)

    return drawable
  }

  override fun getItemOffsets(
    rect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val childPosition = parent.getChildAdapterPosition(view)
    // Positions 0 and 1, and children with no adapter position (-1), get no offsets set here.
    if (childPosition <= 1) return

    if (parent.adapter is EpoxyControllerAdapter) {
      if ((parent.adapter as EpoxyControllerAdapter).getModelAtPosition(
              childPosition
          ) is SearchHeaderBindingModel
      ) {
        // Header rows get 10px left, right and bottom and 30px on top; other rows get 10px above
        // and below only. These are raw pixels, not scaled for density.
        rect.set(10, 30, 10, 10)
      } else {
        rect.set(0, 10, 0, 10)
      }
    } else {
      rect.setEmpty()
    }
  }

  override fun onDraw(
    canvas: Canvas,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    forEachAdapterItem(parent) { adapter, view, position ->
          val currentModel: EpoxyModel<*> = adapter.getModelAtPosition(position)
          // Past the last model, this lookup's IndexOutOfBoundsException is caught and treated as
          // null, so no divider follows the final row.
          val nextModel = try {
            adapter.getModelAtPosition(position + 1)
          } catch (ex: IndexOutOfBoundsException) {
            null
          }

          if (nextModel != null) {
            // A divider is drawn only between two ordinary rows, never next to a header or
            // show-more row on either side.
            if (currentModel !is SearchHeaderBindingModel &&
                nextModel !is SearchHeaderBindingModel &&
                currentModel !is ShowMoreResultsBindingModel &&
                nextModel !is ShowMoreResultsBindingModel
            ) {
              drawItemDivider(view, parent, canvas)
            }
          }
        }
  }

  override fun onDrawOver(
    canvas: Canvas,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    forEachAdapterItem(parent) { adapter, view, position ->
          val model = adapter.getModelAtPosition(position)

          // Position 0 is skipped, so no section divider is drawn above the list's first row.
          if (model is SearchHeaderBindingModel && position != 0) {
            drawSectionDivider(view, parent, canvas)
          }
        }
  }
}
