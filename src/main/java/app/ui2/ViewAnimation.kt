/*
 * Fades views in or out over 300 ms, setting visibility when the fade ends or starts; the
 * non-animated path sets visibility directly.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun View.hide(animated: Boolean = true) = setVisibilityAnimated(View.GONE, animated)

fun View.makeInvisible(animated: Boolean = true) = setVisibilityAnimated(View.INVISIBLE, animated)

private fun View.setVisibilityAnimated(targetVisibility: Int, animated: Boolean) {
    if (animated) {
        animate()
            .alpha(0F)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Visibility changes only after the fade ends, so a GONE view keeps its space
                    // while fading.
                    visibility = targetVisibility
                }
            })
    } else {
        visibility = targetVisibility
    }
}

fun View.show(animated: Boolean = true) {
    if (animated) {
        animate()
            .alpha(1F)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // VISIBLE is set as the fade begins so the rise in alpha can be seen.
                    visibility = View.VISIBLE
                }
            })
    } else {
        visibility = View.VISIBLE
    }
}
