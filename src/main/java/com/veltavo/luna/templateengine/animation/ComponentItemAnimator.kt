/*
 * Animates page components in a RecyclerView as they are added, removed or changed, using either a
 * one-shot page-wide animation or each item's own. addAnimationPrepare measures the distance from
 * the item's left edge to the RecyclerView's right edge and sets the starting alpha or X offset.
 * addAnimation and removeAnimation then animate toward the target values, scaled by that same
 * distance. The cleanup methods restore alpha, X translation and elevation, and
 * addAnimationCleanup also clears the page-wide animation.
 */
package com.veltavo.luna.templateengine.animation

import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter

class ComponentItemAnimator(
        private val recyclerView: RecyclerView,
        /**
         * This variable is here to serve as a container for one page level animation
         * that will be used in all of the items in that page and assigned/overridden for each next page.
         */
        var oneTimePageLevelAnimation: ItemAnimation? = null
) : ComponentBaseItemAnimator() {

    /**
     * When true, every slide offset is negated, so a positive fromX starts the item to the left
     * instead of to the right.
     */
    internal var inverseSlideAnimation = false

    /**
     * Distance in pixels from the left edge of the most recently prepared item to the
     * RecyclerView's right edge. It is shared by all items, so removeAnimation uses whatever the
     * last addAnimationPrepare stored, and it stays 0 until then.
     */
    private var deltaX = 0f

    /**
     * No delay is derived from the remove, move or change durations, so add animations are not
     * held back behind them.
     */
    override fun getAddDelay(removeDuration: Long, moveDuration: Long, changeDuration: Long): Long = 0L

    override fun addAnimationPrepare(viewHolder: RecyclerView.ViewHolder?) {
        retrieveItemPosition(viewHolder)

        val renderer = viewHolder as? PageComponentAdapter.ComponentRendererViewHolder
        // A page-wide animation, when one is set, takes precedence over the item's own animation.
        val add = oneTimePageLevelAnimation?.add ?: renderer?.itemAnimation?.add

        when (add) {
            is Animation.Alpha -> viewHolder?.itemView?.alpha = add.fromAlpha
            is Animation.Slide -> {
                val direction = if (inverseSlideAnimation) -1 else 1
                // Example: the item's left edge is at 200 in a RecyclerView 1080 wide, so deltaX
                // is 880; fromX 1 starts at 880, or at -880 when inverted.
                viewHolder?.itemView?.translationX = add.fromX * deltaX * direction
            }
            null -> Unit
        }
        // Keep the item being added above its neighbours while it animates
        viewHolder?.itemView?.translationZ = MAX_TRANSLATION_Z
    }

    override fun addAnimation(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator? {
        val renderer = viewHolder as? PageComponentAdapter.ComponentRendererViewHolder
        val add = oneTimePageLevelAnimation?.add ?: renderer?.itemAnimation?.add
        val animate = viewHolder?.itemView?.animate()?.setInterpolator(interpolator)
        // With no animation configured, the view snaps to fully opaque and unshifted with zero
        // duration.
        return if (add == null) animate?.alpha(1f)?.translationX(0f)?.setDuration(0)
        else when (add) {
            is Animation.Alpha -> animate?.alpha(add.toAlpha)?.setDuration(add.duration)
            is Animation.Slide -> {
                val direction = if (inverseSlideAnimation) -1 else 1
                animate?.translationX(add.toX * deltaX * direction)?.setDuration(add.duration)
            }
        }
    }

    override fun addAnimationCleanup(viewHolder: RecyclerView.ViewHolder?) {
        // The page-wide animation is dropped after an add finishes, so it stays in effect only
        // until the manager sets it again.
        oneTimePageLevelAnimation = null
        resetViewHolder(viewHolder)
    }

    override fun removeAnimationCleanup(viewHolder: RecyclerView.ViewHolder?) {
        resetViewHolder(viewHolder)
    }

    override fun removeAnimation(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator? {
        val renderer = viewHolder as? PageComponentAdapter.ComponentRendererViewHolder
        // Removals use the same precedence, and deltaX is not measured again here.
        val remove = oneTimePageLevelAnimation?.remove ?: renderer?.itemAnimation?.remove
        val animate = viewHolder?.itemView?.animate()?.setInterpolator(interpolator)
        return if (remove == null) animate?.alpha(1f)?.translationX(0f)?.setDuration(0)
        else when (remove) {
            is Animation.Alpha -> animate?.alpha(remove.toAlpha)?.setDuration(remove.duration)
            is Animation.Slide -> {
                val direction = if (inverseSlideAnimation) -1 else 1
                animate?.translationX(remove.toX * deltaX * direction)?.setDuration(remove.duration)
            }
        }
    }

    override fun getRemoveDelay(removeDuration: Long, moveDuration: Long, changeDuration: Long): Long = 0L

    override fun changeAnimationCleanup(viewHolder: RecyclerView.ViewHolder?) {
        resetViewHolder(viewHolder)
    }

    override fun changeNewAnimation(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator? {
        return viewHolder?.itemView?.animate()
                ?.translationX(0f)
                ?.setDuration(addDuration)
                ?.setInterpolator(interpolator)
    }

    override fun changeOldAnimation(viewHolder: RecyclerView.ViewHolder?, changeInfo: ChangeInfo): ViewPropertyAnimator? {
        return viewHolder?.itemView?.animate()
                ?.translationX(changeInfo.toX.toFloat() - changeInfo.fromX)
                ?.translationY(changeInfo.toY.toFloat() - changeInfo.fromY)
                ?.setDuration(addDuration)
                ?.setInterpolator(interpolator)
    }

    /**
     * Elevation returns to 1, not 0, after any animation.
     */
    private fun resetViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.itemView?.run {
            alpha = 1f
            translationX = 0f
            translationZ = 1f
        }
    }

    private fun retrieveItemPosition(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.itemView?.run {
            // Without a layout manager the left edge counts as 0, so deltaX becomes the full
            // width.
            val x = recyclerView.layoutManager?.getDecoratedLeft(this) ?: 0
            deltaX = (recyclerView.width - x).toFloat()
        }
    }

    /**
     * Durations are passed to ViewPropertyAnimator, so they are in milliseconds. Slide fromX and
     * toX are multiples of deltaX, not pixels.
     */
    sealed class Animation(open val duration: Long) {
        class Alpha(override val duration: Long, val fromAlpha: Float, val toAlpha: Float) : Animation(duration)
        class Slide(override val duration: Long, val fromX: Float, val toX: Float) : Animation(duration)
    }

    /**
     * add runs on insertions and remove on removals. The flag decides whether the manager applies
     * this animation to the whole page.
     */
    class ItemAnimation(
            val add: Animation,
            val remove: Animation,
            val useOnAllComponentsWhenItemSelected: Boolean
    )

    private companion object {
        // This value is used to change the item's translation during the animation.
        @Deprecated("This will not be used anymore.")
        const val MAX_TRANSLATION_Z = 100f
    }
}
