package app.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Factory class is used to create new [ViewModel] providing all the needed parameters
 * of internal ViewModel's constructor.
 * */
class ViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>>
): ViewModelProvider.Factory {

    /**
     * An unregistered class returns null here instead of throwing, so the failure only appears in
     * the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        viewModels[modelClass]?.get() as T
}
