package app.inject2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Creates view models from the injected providers, keyed by view model class.
 */
class ViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    /**
     * The key must equal modelClass exactly, because subclasses do not match. Each call invokes
     * the provider's get().
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = (viewModels[modelClass]?.get()) as T
}
