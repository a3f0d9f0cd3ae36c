/*
 * Provides a vertical or horizontal linear layout manager whose smooth scrolls move at a fixed
 * physical speed of 1000 ms per inch of screen. Each smoothScrollToPosition call builds a one-off
 * scroller, which asks this manager for the scroll direction. The call then sets the scroller's
 * target and starts it.
 */
package com.veltavo.utils

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollLayoutManager(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

  companion object {
    private const val MILLISECONDS_PER_INCH = 1000f
  }

  override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
    val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
      override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return this@SmoothScrollLayoutManager
            .computeScrollVectorForPosition(targetPosition)
      }

      // Time per pixel derived from a fixed time per inch, so the speed is density independent
      override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Dividing by density gives time per pixel. At 420 dpi this is about 2.38 ms per pixel, so
        // one inch takes one second on any screen.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
      }
    }
    // The target has to be set before starting. A new scroller is made per call, so a previous
    // call's target is never reused.
    linearSmoothScroller.setTargetPosition(position)
    startSmoothScroll(linearSmoothScroller)
  }
}
