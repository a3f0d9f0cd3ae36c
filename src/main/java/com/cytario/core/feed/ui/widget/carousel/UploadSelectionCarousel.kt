package com.cytario.core.feed.ui.widget.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel

/**
 * AttributeSet is non-null, so this view can only be created by inflation, not from code with a
 * bare Context.
 */
class UploadSelectionCarousel constructor(
    context: Context,
    attrs: AttributeSet,
) :
    Carousel(context, attrs) {

        var onCarouselChanged: ((Int) -> Unit)? = null

        override fun getSnapHelperFactory(): Carousel.SnapHelperFactory {
            return object : Carousel.SnapHelperFactory() {
                override fun buildSnapHelper(context: Context): SnapHelper {
                    // The lambda reads onCarouselChanged on each snap, so a listener assigned
                    // after the helper is built still gets called.
                    return CarouselSnapHelper { position ->
                        onCarouselChanged?.invoke(position)
                    }
                }
            }
        }

        class CarouselSnapHelper(
            private val onSnapHelperChangePage: (Int) -> Unit,
            ) : LinearSnapHelper() {
            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int,
            ): Int {
                if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
                    return RecyclerView.NO_POSITION
                }

                val currentView: View? = findSnapView(layoutManager)

                if (currentView == null) {
                    return RecyclerView.NO_POSITION
                }

                // Needs a LinearLayoutManager or a subclass of it; any other ScrollVectorProvider
                // throws here.
                val linearLayoutManager = layoutManager as LinearLayoutManager

                var snapPosition: Int = RecyclerView.NO_POSITION

                val firstVisibleItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition: Int = linearLayoutManager.findLastVisibleItemPosition()

                // A fling faster than the threshold snaps to the last visible item, a velocity
                // within the threshold either way keeps the current snap view, and a faster
                // backward fling snaps to the first visible item.
                val velocityThreshold = 400
                val currentPosition: Int = layoutManager.getPosition(currentView)

                // Only velocityX is read, so vertical flings keep the current snap view and fast
                // backward (negative) flings snap to the first visible item.
                if (velocityX > velocityThreshold) {
                    snapPosition = lastVisibleItemPosition
                } else if (velocityX >= -velocityThreshold) {
                    snapPosition = currentPosition
                } else {
                    snapPosition = firstVisibleItemPosition
                }

                if (snapPosition != RecyclerView.NO_POSITION) {
                    // Fires when the fling target is chosen, before the scroll settles, and is
                    // skipped when no item is visible.
                    onSnapHelperChangePage(snapPosition)
                }

                return snapPosition
            }

    }
}
