package com.cytario.tourmalet.watchfeature.ui.watch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout as p
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A motion layout that specifically handles nested scroll.
 */
class NestedSwipeMotionLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : p(context, attrs, defStyleAttr) {

	override fun onNestedPreScroll(
		target: View,
		dx: Int,
		dy: Int,
		consumed: IntArray,
		type: Int
	) {
		if (target !is SwipeRefreshLayout) {
			super.onNestedPreScroll(target, dx, dy, consumed, type)
			return
		}

		// Only the first RecyclerView among the children is checked; without one the call passes
		// straight to super.
		val recyclerView = (target as ViewGroup).children.firstOrNull { it is RecyclerView } as? RecyclerView
		// For dy < 0 while that list can still scroll up, super.onNestedPreScroll is skipped; every other case
		// goes to super.onNestedPreScroll.
		if (recyclerView == null || dy >= 0 || !recyclerView.canScrollVertically(-1)) {
			super.onNestedPreScroll(target, dx, dy, consumed, type)
		}
	}
}
