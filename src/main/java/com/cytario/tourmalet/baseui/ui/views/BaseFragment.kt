package com.cytario.tourmalet.baseui.ui.views

import app.ui.BaseFragment as UiBaseFragment
import com.cytario.tourmalet.navigation.model.NavDirections
import timber.log.Timber

/**
 * Base of the feature screens. Screens override navigateUser for the directions they know and
 * pass the rest here.
 */
open class BaseFragment : UiBaseFragment() {

    open fun navigateUser(direction: NavDirections) {
        when (direction) {
            is NavDirections.NavigationCallbackRequest -> direction.callback.invoke()
            else -> Timber.d("Nav direction not handled: $direction")
        }
    }
}
