/*
 * A base fragment that wires toolbar back buttons and turns NavigationDirection values into
 * navigation controller calls. backButton installs a click listener that hides the keyboard, then
 * runs either a caller-supplied action or backAction, which navigates up by default. navigate
 * sends each direction kind to a destination id, a built action, a deep link or an event the
 * direction carries. CloseDirection goes through navigateToHome, which subclasses may override.
 */
package account.ui

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.binding.image.hideKeyboardFromFragment
import app.model.NavigationIds
import app.navigation2.NavigationDirection
import app.ui.BaseFragment
import com.cytario.tourmalet.accountfeature.login.ui.CreateAccountNavigation
import com.cytario.tourmalet.baseui.ui.views.widget.WidgetLifecycle
import com.cytario.tourmalet.navigation.utils.navigateWithDeepLink
import logging.Logger
import ui.pagination.Resettable

open class BaseNavigationFragment(
    @LayoutRes contentLayoutId: Int = 0
) : BaseFragment(contentLayoutId), WidgetLifecycle {
    /**
     * Subclasses can override this to replace the default up-navigation. backButton takes it as
     * its default argument when backButton is called.
     */
    protected open val backAction: () -> Unit = {
        findNavController().navigateUp()
    }

    fun backButton(
        toolbar: Toolbar,
        navigate: () -> Unit = backAction
    ) {
        toolbar.setNavigationOnClickListener {
            onNavigationClick(navigate, it)
        }
    }

    private fun onNavigationClick(navigate: () -> Unit, it: View?) {
        hideKeyboardFromFragment()
        navigate()
    }

    open fun navigate(direction: NavigationDirection) {
        when (direction) {
            NavigationDirection.CloseDirection -> {
                navigateToHome()
            }

            is NavigationDirection.ActionDirection -> {
                // getEvent returns a function, which is invoked right away without going through
                // the nav controller.
                direction.getEvent()()
            }

            NavigationDirection.BackDirection -> {
                findNavController().navigate(NavigationIds.back)
            }

            NavigationDirection.LogoutDirection -> {
                findNavController().navigate(NavigationIds.logout)
            }

            is NavigationDirection.ProfileDirection -> {
                findNavController().navigate(
                    CreateAccountNavigation.createProfileAction(
                        deepLinkUserId = direction.getUserFirebaseId()
                    )
                )
            }

            is NavigationDirection.SubscriptionDirection -> {
                // Every purchase started from here passes the same fixed screen origin literal.
                val action = CreateAccountNavigation.createPurchaseAction(
                    pricePlan = direction.getPricePlanId(),
                    screenOrigin = "gcn_plus_landing_page",
                    productAliasName = direction.getProductAliasName()
                )
                findNavController().navigate(action)
            }

            is NavigationDirection.RaceTVVideoDirection -> {
                navigateWithDeepLink(direction)
            }

            else -> {
                // Any direction not handled above is only logged at debug level, and no navigation
                // happens.
                Logger.logDebug("Nav Direction not found: $direction")
            }
        }
    }

    open fun navigateToHome() {
        // Pops back to the first of these destinations found in the back stack
        if (findNavController().popBackStack(NavigationIds.profile, false)) return
        if (findNavController().popBackStack(NavigationIds.login, false)) return
        if (findNavController().popBackStack(NavigationIds.uploads, false)) return
        if (findNavController().popBackStack(NavigationIds.subscription, false)) return

        // This is the fallback when none of the four earlier ids is in the back stack. Its result
        // is ignored, so if home is also absent the back stack stays unchanged.
        findNavController().popBackStack(NavigationIds.home, false)
    }

    /**
     * Only fragments that also implement Resettable are reset; for all others the call does
     * nothing.
     */
    override fun resetIfNeeded() {
        if (this is Resettable) {
            this.reset()
        }
    }
}
