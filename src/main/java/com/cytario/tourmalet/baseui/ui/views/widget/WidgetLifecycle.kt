package com.cytario.tourmalet.baseui.ui.views.widget

/**
 * A screen or widget that can put itself back into its initial state when it is shown again.
 */
interface WidgetLifecycle {
    fun resetIfNeeded()
}
