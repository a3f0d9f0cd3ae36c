package com.cytario.tourmalet.baseui.ui.views.widget.scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener a feed list holds; subclasses react to scrolling. checkNow runs the scroll check
 * without a scroll, reset forgets what earlier scrolls recorded.
 */
open class ScrollListener : RecyclerView.OnScrollListener() {

    open fun reset() {}

    fun checkNow(view: RecyclerView) {
        onScrolled(view, 0, 0)
    }
}
