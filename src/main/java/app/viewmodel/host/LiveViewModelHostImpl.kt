/*
 * Resolves the delegate from the activity once, when the object is built, and returns its
 * cacheStore property on each read. The field order matters: helper must exist before delegate's
 * initializer runs.
 */
package app.viewmodel.host

import androidx.fragment.app.FragmentActivity
import app.playerviewmodel.EditorialLandingViewModel
import com.cytario.tourmalet.watchfeature.luna.ui.SiteBuilderViewModelsDelegate

class LiveViewModelHostImpl(
    private val activity: FragmentActivity
) : LiveViewModelHost {

    private val helper = ViewModelDelegateResolver()

    private val delegate: SiteBuilderViewModelsDelegate = resolveDelegate(activity)

    fun resolveDelegate(activity: FragmentActivity): SiteBuilderViewModelsDelegate =
        helper.resolve(activity)

    override val viewModel: EditorialLandingViewModel
        get() = delegate.cacheStore
}
