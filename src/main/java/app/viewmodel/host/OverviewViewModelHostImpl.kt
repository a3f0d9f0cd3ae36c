/*
 * Resolves the delegate from the activity once, when the object is built, and returns its router
 * property on each read. The field order matters: helper must exist before delegate's initializer
 * runs.
 */
package app.viewmodel.host

import androidx.fragment.app.FragmentActivity
import app.playerviewmodel.SubscriptionCardsViewModel
import com.cytario.tourmalet.watchfeature.luna.ui.SiteBuilderViewModelsDelegate

class OverviewViewModelHostImpl(
    private val activity: FragmentActivity
) : OverviewViewModelHost {

    private val helper = ViewModelDelegateResolver()

    private val delegate: SiteBuilderViewModelsDelegate = resolveDelegate(activity)

    fun resolveDelegate(activity: FragmentActivity): SiteBuilderViewModelsDelegate =
        helper.resolve(activity)

    override val viewModel: SubscriptionCardsViewModel
        get() = delegate.router
}
