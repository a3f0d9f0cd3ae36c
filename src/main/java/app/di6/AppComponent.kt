/*
 * Dagger component that provides four content-language use cases from LanguagesModule plus four
 * upstream components. The Builder binds the application Context as an instance and takes one
 * instance of each dependency component; build() needs every one of them.
 */
package app.di6

import android.content.Context
import app.auth.injection.AuthComponent
import app.config2.AppComponent as App2
import app.di5.CoreComponent
import app.feature.FeatureComponent
import app.languages.usecase.ContentLanguageListUseCase
import app.languages.usecase.ContentLanguagesUseCase
import app.languages.usecase.UpdateContentLanguagesUseCase
import app.languages.usecase.UpdateVideoContentLanguageUseCase
import dagger.BindsInstance
import dagger.Component

@Component(modules = [LanguagesModule::class], dependencies = [App2::class, AuthComponent::class, FeatureComponent::class, CoreComponent::class])
interface AppComponent {
    @Component.Builder
    interface Builder {
        fun build(): AppComponent
        @BindsInstance
        fun setContext(application: Context): Builder
        /**
         * Call each dependency setter before build(), because Dagger's generated builder throws
         * IllegalStateException for any component dependency left unset.
         */
        fun setNetComponent(netComponent: AuthComponent): Builder
        fun setConfigurationComponent(configurationComponent: App2): Builder
        fun setFeatureComponent(featureComponent: FeatureComponent): Builder
        fun setCoreComponent(coreComponent: CoreComponent): Builder
    }

    fun getAuthComponent(): ContentLanguagesUseCase
    fun getNetworkComponent(): UpdateVideoContentLanguageUseCase
    fun getStorageComponent(): UpdateContentLanguagesUseCase
    fun getAnalyticsComponent(): ContentLanguageListUseCase
}
