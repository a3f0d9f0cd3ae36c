/*
 * Passes every vertical scroll position to a ScrollCalculator, which calls back with a percentage.
 * The listener is set through setOnPercentScrollReached.
 */
package com.cytario.tourmalet.watchfeature.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import content2.ScrollCalculator

class EditorialNestedScrollView(
    context: Context,
    attributeSet: AttributeSet,
) : NestedScrollView(context, attributeSet) {
    private var percentListener: ((Int) -> Unit)? = null
    /**
     * Reads the measured height of the first child once, on first use. Any exception, such as
     * having no child, yields null.
     */
    private val maxArticleScroll by lazy {
        try {
            getChildAt(0).measuredHeight.toFloat()
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Built lazily on the first scroll report, so the view and child heights from that moment are
     * kept and later layout changes are not seen.
     */
    private val scrollCalculator by lazy {
        ScrollCalculator(
            height,
            maxArticleScroll,
            { percent -> percentListener?.invoke(percent) },
        )
    }

    override fun onScrollChanged(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        updateScroll(scrollY)
    }

    fun resetScroll() {
        // Reports position 0 through the same path as a real scroll.
        updateScroll(0)
    }

    fun setOnPercentScrollReached(lambda: (Int) -> Unit) {
        percentListener = lambda
    }

    private fun updateScroll(scrollY: Int) {
        scrollCalculator.reportScroll(scrollY)
    }
}
