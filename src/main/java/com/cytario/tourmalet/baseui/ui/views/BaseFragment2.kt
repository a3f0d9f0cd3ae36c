package com.cytario.tourmalet.baseui.ui.views

import com.cytario.tourmalet.navigation.fragment.FragmentNavigation

/**
 * Base of the screens that sit under a bottom navigation item.
 */
open class BaseFragment2 : BaseFragment(), FragmentNavigation {

    override val navigationTarget: FragmentNavigation.Target?
        get() = null

    /** Called when the bottom navigation item of this screen is selected again. */
    open fun onNavigationItemReselected() {}
}
