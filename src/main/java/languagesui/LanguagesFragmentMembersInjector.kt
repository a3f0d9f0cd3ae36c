package languagesui

import androidx.lifecycle.ViewModelProvider
import com.cytario.tourmalet.languagesfeature.ui.LanguagesFragment

/**
 * Sets the members of a [LanguagesFragment] that its graph provides.
 */
object LanguagesFragmentMembersInjector {
    @JvmStatic
    fun injectViewModelFactory(instance: LanguagesFragment, viewModelFactory: ViewModelProvider.Factory) {
        instance.viewModelFactory = viewModelFactory
    }
}
