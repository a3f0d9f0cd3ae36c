/*
 * Resolves the delegate from the activity once, at construction, and returns its analytics
 * property on each read. helper is declared above delegate because delegate's initializer calls
 * it.
 */
package app.viewmodel.host

import androidx.fragment.app.FragmentActivity
import com.cytario.tourmalet.watchfeature.luna.ui.SiteBuilderViewModelsDelegate
import replay.ReplayViewModel

class ReplayViewModelHostImpl(
    private val activity: FragmentActivity
) : ReplayViewModelHost {

    private val helper = ViewModelDelegateResolver()

    private val delegate: SiteBuilderViewModelsDelegate = resolveDelegate(activity)

    fun resolveDelegate(activity: FragmentActivity): SiteBuilderViewModelsDelegate =
        helper.resolve(activity)

    override val viewModel: ReplayViewModel
        get() = delegate.analytics
}
