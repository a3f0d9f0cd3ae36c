package com.cytario.tourmalet.watchfeature.ui.utils

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytario.tourmalet.watch.domain.entity.Race
import com.cytario.tourmalet.watchfeature.IntegerResources
import org.threeten.bp.u

/**
 * We utilize this class to fake the horizontal scroll range so we
 * can simulate an endless scroll on which the user can go back and
 * forth.
 */
internal abstract class RacesFeedLayoutManager(
	private val layoutContext: Context?,
	gridSpanCount: Int,
	private val scrollbarDpDimensions: Pair<Float, Float>?

) : GridLayoutManager(layoutContext, gridSpanCount) {

	/**
	 * The value we use to lie to the Android OS about the
	 * horizontal scroll range so that we can essentially
	 * scroll back and forth, endlessly.
	 *
	 */
	private val fakeScrollRange = 10_000

	/**
	 * Marks that no particular item count is expected.
	 */
	private val noItemCount = -1

	/**
	 * Marks that no scroll position is pending.
	 */
	private val noPosition = -1

	/**
	 * The item count the adapter has to report before the pending
	 * scroll position is applied.
	 */
	private var expectedItemCount = noItemCount

	/**
	 * The position to which we want to scroll when the layout
	 * of the recycler view has finished.
	 */
	private var pendingScrollPosition = noPosition

	/**
	 * Whether the position lies between the leftmost visible item and the center position.
	 *
	 * @param position The item's position that we want to check.
	 */
	private fun isNearCenter(position: Int): Boolean {
		val center = getCenterPosition()
		return findLeftmostVisible() <= position && position <= center
	}

	/**
	 * Scrolls with no offset and publishes the date right away; a null item date falls back to the
	 * center date.
	 */
	private fun scrollToPositionWithDate(position: Int) {
		scrollToPositionWithOffset(position, 0)
		val item = getItems()?.get(position)
		calculateAndUpdateDate(item?.date)
	}

	abstract fun getItems(): List<Race>?
	abstract fun getDatePair(race: Race): Pair<u, u>
	abstract fun findCenterIndex(races: List<Race>): Int
	abstract fun updateDate(date: u?)

	/**
	 * Collects the items from start to end, inclusive, paired with their positions.
	 */
	private fun collectItemsInRange(start: Int, end: Int): MutableList<Pair<Race, Int>> {
		val result = mutableListOf<Pair<Race, Int>>()
		(start..end).forEach { position ->
			getItems()?.let { list ->
				if (position in list.indices) {
					result.add(Pair(list[position], position))
				}
			}
		}
		return result
	}

	/**
	 * An explicit date wins; otherwise the center date is used, which is null when no items or
	 * nothing is visible.
	 */
	private fun calculateAndUpdateDate(date: u? = null) {
		updateDate(date ?: findCenterDate())
	}

	private fun getViewRect(position: Int): Rect {
		// A position with no laid-out view leaves this rect empty, so isRectVisible rejects it.
		val rect = Rect()
		val view = findViewByPosition(position)
		view?.getGlobalVisibleRect(rect)
		return rect
	}

	private fun isRectVisible(rect: Rect): Boolean {
		// Visible means a non-zero width that overlaps 0 to viewportEnd; viewportEnd stays 0 until
		// setViewportEnd is called, and then nothing passes.
		return rect.width() > 0 && rect.right > 0 && rect.left < viewportEnd
	}

	private fun findLeftmostVisible(): Int {
		// Walks left from k() until a view is not visible and returns the position just right of
		// it; reaching 0 returns 0 without checking it.
		var current = k()
		while (current > 0) {
			if (!isRectVisible(getViewRect(current))) {
				return current + 1
			}
			current--
		}
		return current
	}

	private fun findCenterDate(): u? {
		val items = getItems() ?: return null
		val visibleItems = mutableListOf<Pair<Race, Int>>()
		// Get visible items
		visibleItems.addAll(collectItemsInRange(g(), l())
			.takeIf { it.isNotEmpty() } ?: run {
				// Only used when the g() to l() range gives no items; the k() to n() result is
				// then widened on both sides while neighbours stay visible.
				val collected = collectItemsInRange(k(), n())
				if (collected.isNotEmpty()) {
					// Expand while there are visible items
					var start = collected.first().second - 1
					var end = collected.last().second + 1

					while (start > 0 && isRectVisible(getViewRect(start))) {
						collected.add(0, Pair(items[start], start))
						start--
					}
					while (end < items.size && isRectVisible(getViewRect(end))) {
						collected.add(collected.size, Pair(items[end], end))
						end++
					}
				}
				collected.takeIf { it.isNotEmpty() }
			} ?: emptyList())
		// Keeps items covering at least 99% of the viewport width, for example 990 of 1000 pixels;
		// if none qualify, all visible items are used.
		val fullyVisibleItems = visibleItems.filter { (_, position) ->
			val visibleRect = getViewRect(position)
			val visibleWidth = visibleRect.width()
			// Check if the visible width is at least 99% of the viewport width
			visibleWidth >= viewportWidth * 0.99
		}.takeIf { it.isNotEmpty() } ?: visibleItems
		val races = fullyVisibleItems.map { it.first }
		// findCenterIndex receives the filtered list, so its result must be an index into that
		// list.
		return if (visibleItems.isNotEmpty()) dateOf(races[findCenterIndex(races)]) else null
	}

	private var viewportWidth = 0
	private var viewportEnd = 0

	fun setViewportWidth(width: Int) {
		viewportWidth = width
	}

	fun setViewportEnd(end: Int) {
		viewportEnd = end
	}

	private fun dateOf(race: Race) = getDatePair(race).first

	/**
	 * The factor by which the faked horizontal scroll range shrinks when the
	 * scroll offset compensation is taken off both of its ends.
	 *
	 * @param state A reference to the primary recycler view state instance.
	 *
	 * @return The factor, or 1 when no scrollbar dimensions are set.
	 */
	private fun getScrollFactor(state: RecyclerView.State): Float {
		return try {
			scrollbarDpDimensions?.run {
				// With dimensions (100, 10) the compensation is 10000 * 10 / 100 = 1000 per end,
				// so the factor is (10000 - 2000) / 10000 = 0.8.
				val actualRange = computeHorizontalScrollRange(state)
				((actualRange - (getScrollOffsetCompensation(state) * 2)) / actualRange.toFloat()).toFloat()
			} ?: 1f
		} catch (_: Exception) {
			1f
		}
	}

	private fun getCenterPosition(): Int {
		// Integer average, for example (3 + 8) / 2 = 5.
		return (l() + g()) / 2
	}

	/**
	 * The horizontal scroll range multiplied by the second scrollbar dimension and
	 * divided by the first one.
	 *
	 * This method will only work properly as long as you supply this recycler view with your
	 * scrollbar values in the ui context.
	 */
	private fun getScrollOffsetCompensation(state: RecyclerView.State): Float {
		return try {
			scrollbarDpDimensions?.run {
				(computeHorizontalScrollRange(state) * second) / first
			} ?: 0.0f
		} catch (_: Exception) {
			0.0f
		}
	}

	private fun getPercentExtent(state: RecyclerView.State): Int {
		// Multiplies before dividing to keep integer precision; with the fallback of 20 this is
		// 10000 * 20 / 100 = 2000.
		return computeHorizontalScrollRange(state) * (layoutContext?.resources?.getInteger(IntegerResources.scrollbarExtentPercent) ?: 20) / 100
	}

	override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int {
		return (getPercentExtent(state) * getScrollFactor(state)).toInt()
	}

	/**
	 * This is an alternative to the default way the horizontal scroll offset is
	 * calculated, in which we calculate our own scroll offset, based off the
	 * horizontal scroll range we lie to the Android OS with.
	 *
	 * By using the ratio of the difference from the horizontal scroll offset
	 * and the horizontal scroll range, with respect to the range we lie to the
	 * Android OS with, we can simulate an endless horizontal scroll.
	 */
	override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int {
		// Every scrollbar offset query also refreshes the shown date.
		calculateAndUpdateDate()
		// With at most one child the thumb is centered: 5000 - 2000 / 2 = 4000 with the default
		// extent and no scrollbar dimensions.
		return if (childCount <= 1) {
			(computeHorizontalScrollRange(state) / 2) - (computeHorizontalScrollExtent(state) / 2)
		} else {
			val superRange = super.computeHorizontalScrollRange(state)
			val range = computeHorizontalScrollRange(state)
			val ratio = range / superRange.toFloat()
			val scrollOffset = super.computeHorizontalScrollOffset(state) * ratio
			val extent = super.computeHorizontalScrollExtent(state) * ratio
			// Example: super range 2000, offset 500, extent 200 give ratio 5, scrollOffset 2500,
			// extent 1000; against a percent extent of 2000 this adds about -278, for an offset
			// near 2222.
			val extraOffset = (extent - getPercentExtent(state)) * ((scrollOffset / (range - extent)).run { this * extent + scrollOffset } / range)
			val result = ((scrollOffset + extraOffset) * getScrollFactor(state) + getScrollOffsetCompensation(state)).toInt()
			result
		}
	}

	/**
	 * In our layout manager, we override the original horizontal scroll range.
	 * With this we lie to the Android OS about its original scroll range, because
	 * we want to simulate endless scrolling.
	 */
	override fun computeHorizontalScrollRange(state: RecyclerView.State): Int {
		return fakeScrollRange
	}

	/**
	 * This override is used to scroll to an initial position.
	 *
	 * If no adapter data is available during the first layout, then it's going to try
	 * and scroll in future layouts until we've been successful.
	 */
	override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
		val count = state?.c() ?: 0
		// Taken up only once there are items and, if an item count is expected, it matches;
		// otherwise kept for a later layout. A position at or past the item count is then dropped
		// unscrolled, so it doesn't block later requests.
		if (pendingScrollPosition != noPosition && (count > 0)) {
			if (expectedItemCount == noItemCount || (state?.c() == expectedItemCount)) {
				// Runs before super.onLayoutChildren so this same layout pass uses the new
				// position.
				if (count > pendingScrollPosition) scrollToPositionWithDate(pendingScrollPosition)
				expectedItemCount = noItemCount
				pendingScrollPosition = noPosition
			}
		}
		super.onLayoutChildren(recycler, state)
	}

	/**
	 * Keeps the position as the pending scroll position, unless one is already pending.
	 * The scroll itself happens on the next layout, which this requests.
	 */
	override fun scrollToPosition(position: Int) {
		// The first request wins until a layout applies it; the actual scroll goes through
		// scrollToPositionWithOffset, which bypasses this override.
		if (pendingScrollPosition == noPosition) {
			pendingScrollPosition = position
			requestLayout()
		}
	}

	/**
	 * Scroll right from the center item.
	 * @param position The position where we're trying to scroll right.
	 */
	fun scrollRightFromCenter(position: Int) {
		if (isNearCenter(position)) {
			scrollToPosition(getCenterPosition() + 1)
		}
	}

	/**
	 * Scroll left from the center item.
	 * @param position The position where we're trying to scroll left.
	 */
	fun scrollLeftFromCenter(position: Int) {
		if (isNearCenter(position)) {
			scrollToPosition(getCenterPosition() - 1)
		}
	}

	/**
	 * Scroll towards a given position.
	 * @param position The position where we're trying to scroll.
	 * @param targetPosition The linked position where we want to scroll to.
	 */
	fun scrollTowardsPosition(position: Int, targetPosition: Int) {
		when {
			// If current item position is the center, scroll directly to target position.
			position == getCenterPosition() -> {
				scrollToPosition(targetPosition)
			}

			// If target position is the center, adjust scrolling relative to current position.
			targetPosition == getCenterPosition() -> {
				if (position < targetPosition) {
					scrollToPosition(getCenterPosition() - 1)
				}
				if (position > targetPosition) {
					scrollToPosition(getCenterPosition() + 1)
				}
			}

			// If both positions are on the same side of the center, scroll to center.
			(position < getCenterPosition() && targetPosition < getCenterPosition()) || (position > getCenterPosition() && targetPosition > getCenterPosition()) -> {
				scrollToPosition(getCenterPosition())
			}

			// Otherwise, scroll one item left or right of the center.
			position < getCenterPosition() -> {
				scrollToPosition(getCenterPosition() - 1)
			}
			else -> {
				scrollToPosition(getCenterPosition() + 1)
			}
		}
	}

	/**
	 * Unlike scrollToPosition, this replaces any pending position and also requires the given item
	 * count at layout time.
	 */
	fun setPendingScroll(position: Int, count: Int) {
		expectedItemCount = count
		pendingScrollPosition = position
	}
}
