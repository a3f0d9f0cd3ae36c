/*
 * Collects RecyclerView's animate calls into four pending lists and starts them all in
 * runPendingAnimations. Removals start after getRemoveDelay, moves and changes start after the
 * removal duration, and additions start after getAddDelay. Subclasses build the add, remove and
 * change ViewPropertyAnimators, while moves are run here by sliding translation back to zero. Each
 * started holder stays in runningHolders until its animator ends or is cancelled, and
 * dispatchAnimationsFinished fires once all pending lists and runningHolders are empty.
 * endAnimation and endAnimations settle items early and report finishes for those still queued.
 */
package com.veltavo.luna.templateengine.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Item animator whose add, remove and change animations are supplied by subclasses as
 * ViewPropertyAnimators. Removals run first, then moves and changes, then additions; the delays
 * come from [getRemoveDelay] and [getAddDelay]. Moves are animated here.
 */
abstract class ComponentBaseItemAnimator : SimpleItemAnimator() {

    /**
     * Applied here only to the move animators.
     */
    var interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    /**
     * A pending change between two holders, with their start and end positions. changeOldAnimation
     * receives it, and endAnimation can null out either side.
     */
    class ChangeInfo(
        val oldHolder: RecyclerView.ViewHolder?,
        val newHolder: RecyclerView.ViewHolder?,
        val fromX: Int,
        val fromY: Int,
        val toX: Int,
        val toY: Int,
    )

    /**
     * A pending move; fromX and fromY already include any translation the view had when the move
     * was queued.
     */
    private class MoveInfo(val holder: RecyclerView.ViewHolder, val fromX: Int, val fromY: Int, val toX: Int, val toY: Int)

    /**
     * Items queued by the animate methods that have not started yet; runPendingAnimations empties
     * these lists.
     */
    private val pendingRemovals = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingAdditions = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingMoves = mutableListOf<MoveInfo>()
    private val pendingChanges = mutableListOf<ChangeInfo>()
    /**
     * Holders whose animator has started and not yet ended, with one entry per started animator.
     */
    private val runningHolders = mutableListOf<RecyclerView.ViewHolder>()

    /**
     * Runs when an add is queued, so the view can be put in its starting state while it waits out
     * its delay.
     */
    open fun addAnimationPrepare(viewHolder: RecyclerView.ViewHolder?) {}
    /**
     * Returning null from any animation hook finishes that item at once, with no animation.
     */
    abstract fun addAnimation(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator?
    open fun addAnimationCleanup(viewHolder: RecyclerView.ViewHolder?) {}
    abstract fun removeAnimation(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator?
    open fun removeAnimationCleanup(viewHolder: RecyclerView.ViewHolder?) {}
    /**
     * The old side receives the ChangeInfo with both positions; changeNewAnimation gets only its
     * holder.
     */
    abstract fun changeOldAnimation(viewHolder: RecyclerView.ViewHolder?, changeInfo: ChangeInfo): ViewPropertyAnimator?
    abstract fun changeNewAnimation(viewHolder: RecyclerView.ViewHolder?): ViewPropertyAnimator?
    open fun changeAnimationCleanup(viewHolder: RecyclerView.ViewHolder?) {}

    /**
     * Removals start at once by default.
     */
    open fun getRemoveDelay(removeDuration: Long, moveDuration: Long, changeDuration: Long): Long = 0L

    /**
     * Additions wait for the removals and then the longer of the moves and changes by default.
     */
    open fun getAddDelay(removeDuration: Long, moveDuration: Long, changeDuration: Long): Long =
        removeDuration + maxOf(moveDuration, changeDuration)

    /**
     * Ends anything the holder was already doing, then queues it. Returning true tells
     * RecyclerView to call runPendingAnimations.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        pendingRemovals.add(holder)
        return true
    }

    /**
     * addAnimationPrepare runs at queue time, so the view holds its starting state until the add
     * begins.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        addAnimationPrepare(holder)
        pendingAdditions.add(holder)
        return true
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        // A view caught mid-animation starts from where it is drawn, not from its layout position.
        val startX = fromX + view.translationX.toInt()
        // Example: fromY 100, toY 40 and a current translationY of 10 give startY 110 and deltaY
        // -70. The view is then set to translationY 70, so it stays drawn at 110, and the move
        // animates translation to 0, ending at 40.
        val startY = fromY + view.translationY.toInt()
        // This call must come after reading translation, because ending a running move resets
        // translation to zero.
        endAnimation(holder)
        val deltaX = toX - startX
        val deltaY = toY - startY
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder)
            // With no distance to travel, the move is reported finished now, and false tells
            // RecyclerView nothing was queued.
            return false
        }
        // Offsets the view back to where it was drawn; the move animator later brings translation
        // back to zero.
        view.translationX = -deltaX.toFloat()
        view.translationY = -deltaY.toFloat()
        pendingMoves.add(MoveInfo(holder, startX, startY, toX, toY))
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int,
    ): Boolean {
        // The same holder reused for new content only moves.
        if (oldHolder === newHolder) return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop)
        // Both holders are ended first, so neither carries a half-run animation into the change.
        endAnimation(oldHolder)
        newHolder?.let { endAnimation(it) }
        // A null newHolder means only the old view gets animated.
        pendingChanges.add(ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop))
        return true
    }

    override fun runPendingAnimations() {
        // With nothing queued, the method returns without dispatching any finish.
        if (pendingRemovals.isEmpty() && pendingAdditions.isEmpty() && pendingMoves.isEmpty() && pendingChanges.isEmpty()) return
        // Empty phases count as zero so that delays skip them. Example: removes of 120 ms, no
        // moves and changes of 250 ms give additions a default delay of 120 + max(0, 250) = 370
        // ms. These locals shadow the animator's own durations, which is why the move animator
        // reads this.moveDuration.
        val removeDuration = if (pendingRemovals.isEmpty()) 0L else removeDuration
        val moveDuration = if (pendingMoves.isEmpty()) 0L else moveDuration
        val changeDuration = if (pendingChanges.isEmpty()) 0L else changeDuration

        val removeDelay = getRemoveDelay(removeDuration, moveDuration, changeDuration)
        // Each list is copied and cleared before its animators start, so isRunning no longer
        // counts the items being started from it.
        pendingRemovals.toList().also { pendingRemovals.clear() }.forEach { holder ->
            start(holder, removeAnimation(holder), removeDelay,
                onStart = { dispatchRemoveStarting(holder) },
                onEnd = {
                    removeAnimationCleanup(holder)
                    dispatchRemoveFinished(holder)
                })
        }
        pendingMoves.toList().also { pendingMoves.clear() }.forEach { move ->
            val animator = move.holder.itemView.animate()
                .translationX(0f)
                .translationY(0f)
                .setDuration(this.moveDuration)
                .setInterpolator(interpolator)
            // Moves, like changes, wait for the removal phase's duration; getRemoveDelay does not
            // affect them.
            start(move.holder, animator, removeDuration,
                onStart = { dispatchMoveStarting(move.holder) },
                onEnd = {
                    resetTranslation(move.holder)
                    dispatchMoveFinished(move.holder)
                })
        }
        // The old and new sides of a change are started separately, and each reports its own start
        // and finish.
        pendingChanges.toList().also { pendingChanges.clear() }.forEach { change ->
            change.oldHolder?.let { holder ->
                start(holder, changeOldAnimation(holder, change), removeDuration,
                    onStart = { dispatchChangeStarting(holder, true) },
                    onEnd = {
                        resetTranslation(holder)
                        changeAnimationCleanup(holder)
                        dispatchChangeFinished(holder, true)
                    })
            }
            change.newHolder?.let { holder ->
                start(holder, changeNewAnimation(holder), removeDuration,
                    onStart = { dispatchChangeStarting(holder, false) },
                    onEnd = {
                        resetTranslation(holder)
                        changeAnimationCleanup(holder)
                        dispatchChangeFinished(holder, false)
                    })
            }
        }
        // The add delay is computed from the same phase durations, so it measures only phases that
        // actually have items.
        val addDelay = getAddDelay(removeDuration, moveDuration, changeDuration)
        pendingAdditions.toList().also { pendingAdditions.clear() }.forEach { holder ->
            start(holder, addAnimation(holder), addDelay,
                onStart = { dispatchAddStarting(holder) },
                onEnd = {
                    addAnimationCleanup(holder)
                    dispatchAddFinished(holder)
                })
        }
    }

    /**
     * Runs [animator] after [delay]; [onEnd] also runs when it is cancelled. Without an animator
     * the item is finished at once.
     */
    private fun start(
        holder: RecyclerView.ViewHolder,
        animator: ViewPropertyAnimator?,
        delay: Long,
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ) {
        // Both callbacks run at once, which keeps RecyclerView's starting and finished reports
        // paired even without an animation.
        if (animator == null) {
            onStart()
            onEnd()
            dispatchFinishedWhenDone()
            return
        }
        // The holder is tracked before the animator starts, so isRunning stays true while it waits
        // out its delay.
        runningHolders.add(holder)
        animator.setStartDelay(delay).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                onStart()
            }

            override fun onAnimationEnd(animation: Animator) {
                // View.animate returns the same ViewPropertyAnimator for a view each time. A
                // listener left attached would fire again for that view's next animation.
                animator.setListener(null)
                onEnd()
                // runningHolders shrinks before the check, so the last animation to end triggers
                // dispatchAnimationsFinished.
                runningHolders.remove(holder)
                dispatchFinishedWhenDone()
            }
        }).start()
    }

    private fun resetTranslation(holder: RecyclerView.ViewHolder) {
        holder.itemView.translationX = 0f
        holder.itemView.translationY = 0f
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        // Cancelling runs the end listener of a started animation, which cleans up and reports it.
        item.itemView.animate().cancel()
        // A pending item never started, so its cleanup and finish are reported here instead.
        if (pendingRemovals.remove(item)) {
            removeAnimationCleanup(item)
            dispatchRemoveFinished(item)
        }
        if (pendingAdditions.remove(item)) {
            addAnimationCleanup(item)
            dispatchAddFinished(item)
        }
        // filter builds a separate list first, so pendingMoves can be changed inside the loop.
        pendingMoves.filter { it.holder === item }.forEach {
            pendingMoves.remove(it)
            resetTranslation(item)
            dispatchMoveFinished(item)
        }
        pendingChanges.filter { it.oldHolder === item || it.newHolder === item }.forEach {
            // Only the ended side is dropped. Example: ending the old holder of a change that has
            // both holders leaves a ChangeInfo with just the new holder, which still runs later.
            val keepOld = if (it.oldHolder === item) null else it.oldHolder
            val keepNew = if (it.newHolder === item) null else it.newHolder
            if (keepOld == null && keepNew == null) {
                pendingChanges.remove(it)
            } else {
                // ChangeInfo does not override equals, so indexOf finds this exact entry.
                pendingChanges[pendingChanges.indexOf(it)] = ChangeInfo(keepOld, keepNew, it.fromX, it.fromY, it.toX, it.toY)
            }
            resetTranslation(item)
            changeAnimationCleanup(item)
            // The second argument is true when the ended holder was the old side.
            dispatchChangeFinished(item, it.oldHolder === item)
        }
        // Fires dispatchAnimationsFinished if this item was the last one pending or running.
        dispatchFinishedWhenDone()
    }

    /**
     * Gathers every holder that is pending or running, deduplicated so that each is ended once.
     * endAnimation then clears that holder from every list and from runningHolders through its
     * cancelled listener.
     */
    override fun endAnimations() {
        (pendingRemovals + pendingAdditions + pendingMoves.map { it.holder } +
            pendingChanges.flatMap { listOfNotNull(it.oldHolder, it.newHolder) } + runningHolders)
            .distinct()
            .forEach { endAnimation(it) }
    }

    /**
     * Queued items count as running, so the finish signal waits until they too have started and
     * ended.
     */
    override fun isRunning(): Boolean =
        pendingRemovals.isNotEmpty() || pendingAdditions.isNotEmpty() || pendingMoves.isNotEmpty() ||
            pendingChanges.isNotEmpty() || runningHolders.isNotEmpty()

    /**
     * Shared by every finish path; it fires only once nothing is pending or running.
     */
    private fun dispatchFinishedWhenDone() {
        if (!isRunning) dispatchAnimationsFinished()
    }
}
