package com.cytario.tourmalet.baseui.ui.views

/**
 * Base of the tab screens that the host can send to the user's profile or to the live page.
 */
open class BaseFragment3 : BaseFragment() {

    open fun navigateToProfile() {}

    open fun navigateToLive() {}
}
