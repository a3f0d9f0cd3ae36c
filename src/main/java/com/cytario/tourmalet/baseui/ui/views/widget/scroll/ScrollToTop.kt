package com.cytario.tourmalet.baseui.ui.views.widget.scroll

/**
 * A screen whose content can be scrolled back to its start, for example when its tab is tapped
 * again.
 */
interface ScrollToTop {
    fun scrollToTop()
}
