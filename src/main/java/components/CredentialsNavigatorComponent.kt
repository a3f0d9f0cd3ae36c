package components

import app.credentials.ui.CredentialsNavigator
import dagger.Subcomponent

/**
 * Injects the four credentials screens with their view-model factories.
 */
@Subcomponent(modules = [CredentialsViewModelModule::class])
interface CredentialsNavigatorComponent : CredentialsNavigator {

    @Subcomponent.Builder
    interface Builder : CredentialsNavigator.Builder {
        override fun build(): CredentialsNavigatorComponent
    }
}
