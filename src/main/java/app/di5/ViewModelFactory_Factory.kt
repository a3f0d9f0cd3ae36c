package app.di5

import androidx.lifecycle.ViewModel
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Makes a [ViewModelFactory] over the view-model providers that the map provider gives.
 */
class ViewModelFactory_Factory(
    private val viewModels: Provider<out Map<Class<out ViewModel>, javax.inject.Provider<ViewModel>>>
) : Factory<ViewModelFactory> {

    override fun get(): ViewModelFactory = ViewModelFactory(viewModels.get())

    companion object {
        @JvmStatic
        fun create(
            viewModels: Provider<out Map<Class<out ViewModel>, javax.inject.Provider<ViewModel>>>
        ): ViewModelFactory_Factory = ViewModelFactory_Factory(viewModels)
    }
}
