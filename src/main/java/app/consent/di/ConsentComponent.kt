/*
 * Declares the Dagger graph that exposes the consent UI launcher, the initial OneTrust validation
 * use case and the settings object. It takes the remaining bindings from the app and SDK
 * components and from ConsentModule.
 */
package app.consent.di

import android.content.Context
import app.config2.AppComponent
import app.privacy.ConsentUiLauncher
import app.settings2.MagicApiSettings
import dagger.BindsInstance
import dagger.Component
import app.privacy.onetrust.ValidateInitialOneTrustUseCase
import sdk.SdkComponent

@Component(
        dependencies = [AppComponent::class, SdkComponent::class],
        modules = [ConsentModule::class]
)
interface ConsentComponent {
    val consentManager: ConsentUiLauncher
    val eventRouter: ValidateInitialOneTrustUseCase
    val storage: MagicApiSettings

    @Component.Builder
    interface Builder {
        fun appComponent(component: AppComponent): Builder

        fun sdkComponent(component: SdkComponent): Builder

        /**
         * The Context is bound directly so that ConsentModule can build the OneTrust SDK from it.
         * Dagger needs this and both dependency components set before build().
         */
        @BindsInstance fun context(context: Context): Builder

        fun build(): ConsentComponent
    }
}
