/*
 * Creates ViewModels by exact class lookup in an injected provider map. There is no superclass
 * matching, and the provider's get() runs on each create.
 */
package app.session4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModelProvider = viewModels[modelClass]
        return viewModelProvider?.get() as T
    }
}
