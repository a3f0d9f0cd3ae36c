package com.cytario.tourmalet.baseui.ui.view.widget

/**
 * A page of a tabbed or paged screen that can go back to its top or reload its content; each page
 * implements what it supports. Selecting the page's tab again takes it to the top.
 */
interface RefreshablePage {
    fun scrollToTop() {}

    fun refreshPage() {}

    fun onPageReselected() = scrollToTop()
}
