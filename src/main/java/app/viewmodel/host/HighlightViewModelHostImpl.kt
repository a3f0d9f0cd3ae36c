/*
 * Resolves the delegate from the activity once, at construction, and reads its settings property
 * on each access. helper is declared first because delegate's initializer needs it, and later
 * screen changes do not update delegate.
 */
package app.viewmodel.host

import androidx.fragment.app.FragmentActivity
import app.playerviewmodel.HeroStandaloneViewModel
import com.cytario.tourmalet.watchfeature.luna.ui.SiteBuilderViewModelsDelegate

class HighlightViewModelHostImpl(
    private val activity: FragmentActivity
) : HighlightViewModelHost {

    private val helper = ViewModelDelegateResolver()

    private val delegate: SiteBuilderViewModelsDelegate = resolveDelegate(activity)

    fun resolveDelegate(activity: FragmentActivity): SiteBuilderViewModelsDelegate =
        helper.resolve(activity)

    override val viewModel: HeroStandaloneViewModel
        get() = delegate.settings
}
