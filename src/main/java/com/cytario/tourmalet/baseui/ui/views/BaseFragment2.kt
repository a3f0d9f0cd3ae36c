package com.cytario.tourmalet.baseui.ui.views

/**
 * Base of the screens that sit under a bottom navigation item.
 */
open class BaseFragment2 : BaseFragment() {

    /** Called when the bottom navigation item of this screen is selected again. */
    open fun onNavigationItemReselected() {}
}
