/*
 * When an item is selected in a component whose animation is marked for all components, the
 * manager installs that animation as the page-wide animation on the RecyclerView's
 * ComponentItemAnimator. It sets the slide direction by comparing the new position with the last
 * one remembered for that view id.
 */
package com.veltavo.luna.templateengine.animation

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.animation.ComponentItemAnimator.Animation

internal class LunaPageViewItemAnimationManager {
    /**
     * Maps each view id to its last selected position. It is updated only when both animations are
     * slides.
     */
    private val lastSelectedIndexInComponent: MutableMap<Int, Int> = mutableMapOf()

    fun animate(recyclerView: RecyclerView, componentRenderer: ComponentRenderer, index: Int?, item: Any) {
        // Nothing happens when there is no animation, the flag is false, or the animator is not a
        // ComponentItemAnimator.
        componentRenderer.itemAnimation?.takeIf { it.useOnAllComponentsWhenItemSelected }?.also {
            (recyclerView.itemAnimator as? ComponentItemAnimator)?.apply {
                oneTimePageLevelAnimation = componentRenderer.itemAnimation
                inverseSlideAnimation = checkIfInverseSlideAnimationNeeded(
                    index = index,
                    item = item,
                    viewId = componentRenderer.viewId,
                    animationAdd = componentRenderer.itemAnimation?.add,
                    animationRemove = componentRenderer.itemAnimation?.remove
                )
            }
        }
    }

    private fun checkIfInverseSlideAnimationNeeded(index: Int?, item: Any?, viewId: Int, animationAdd: Animation?, animationRemove: Animation?): Boolean {
        return if (animationAdd is Animation.Slide && animationRemove is Animation.Slide) {
            // The position comes from index, otherwise from item if it is an Int, otherwise 0.
            val newSelectedPosition = index ?: (item as? Int) ?: 0
            // Example: last 3, new 1 gives inverse. An unseen view counts as 0, so its first
            // selection never inverts.
            val inverse = (lastSelectedIndexInComponent[viewId] ?: 0) > newSelectedPosition
            lastSelectedIndexInComponent[viewId] = newSelectedPosition
            inverse
        } else false
    }
}
