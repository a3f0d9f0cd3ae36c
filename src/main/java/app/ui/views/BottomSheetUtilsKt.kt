/*
 * Sizes a BottomSheetDialog to a fraction of the screen height and can animate the change.
 * expandSheet sets the behavior state and fit-to-contents, then calls setSheetHeight without
 * animation. setSheetHeight uses a ratio of 1 for full screen and otherwise a float read from
 * resources. It applies the ratio to both the peek height and the container height, then can start
 * a delayed transition on the container's parent.
 */
package app.ui.views

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.models.DimenRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

fun BottomSheetDialog.expandSheet(
    metrics: DisplayMetrics,
    sheetContainer: LinearLayout
) {
    this.behavior.state = 3
    this.behavior.isFitToContents = true
    setSheetHeight(metrics, sheetContainer, false, false)
}

fun BottomSheetDialog.setSheetHeight(
    metrics: DisplayMetrics,
    sheetContainer: LinearLayout, isFullScreenRequired: Boolean = false, animateLayout: Boolean = true
) {
    val value = if (isFullScreenRequired) {
        LAYOUT_HEIGHT_FULL_SCREEN_RATIO
    } else {
        readHeightRatio()
    }
    this.behavior.peekHeight = (metrics.heightPixels * value).toInt()
    // Peek height and container height get the same value; for example, heightPixels 2000 with
    // ratio 0.6 gives 1200 for both.
    sheetContainer.layoutParams.height = (metrics.heightPixels * value).toInt()
    sheetContainer.requestLayout()
    if (animateLayout) {
        animateSheetLayout(this, sheetContainer)
    }
}

private fun BottomSheetDialog.readHeightRatio(): Float {
    val typedValue = TypedValue()
    // The resource at DimenRes.d must hold a float for typedValue.float to be meaningful, and
    // resolveRefs true follows any reference to it.
    this.context.resources.getValue(
        DimenRes.d, typedValue, true
    )
    return typedValue.float
}

private fun animateSheetLayout(bottomSheetDialog: BottomSheetDialog, sheetContainer: LinearLayout) {
    val transitionSet: TransitionSet = AutoTransition()
    // The listener detaches itself once the transition ends or is cancelled
    transitionSet.addListener(
        object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                transition.removeListener(this)
            }

            override fun onTransitionCancel(transition: Transition) {
                transition.removeListener(this)
            }
        }
    )
    // The container's parent must be a ViewGroup, or the cast throws.
    TransitionManager.beginDelayedTransition(sheetContainer.parent as ViewGroup, transitionSet)
}

private const val LAYOUT_HEIGHT_FULL_SCREEN_RATIO = 1f
