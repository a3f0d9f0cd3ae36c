/*
 * Declares a Dagger component under AuthScope that builds profile and username use cases from its
 * listed modules and three parent components: AppComponent, NetworkComponent and the AuthComponent
 * from app.auth.injection. The builder must get the context and all three dependencies before
 * build().
 */
package app.di.auth

import android.content.Context
import app.config2.AppComponent
import app.firebase2.FirestoreModule
import app.firebase2.NetworkModule
import app.firebase2.ProfileModule
import app.firebase2.UserMetadataModule
import app.network.config.NetworkComponent
import app.profile.usecase.ProfileCreationUseCase
import app.profile.usecase.PublicProfileProvider
import app.profile.usecase.SaveAutoGenerateUsernameUseCase
import app.profile.usecase.SaveUsernameUseCase
import app.profile.usecase.UsernameValidationUseCase
import dagger.BindsInstance
import dagger.Component

@AuthScope
@Component(modules = [AuthModule::class, ProfileModule::class, UserMetadataModule::class, NetworkModule::class, FirestoreModule::class], dependencies = [AppComponent::class, NetworkComponent::class, app.auth.injection.AuthComponent::class])
interface AuthComponent {

    /**
     * Each property exposes the use case of its declared type, e.g. accountComponent returns a
     * PublicProfileProvider.
     */
    val accountComponent: PublicProfileProvider
    val settingsComponent: SaveUsernameUseCase
    val sessionComponent: ProfileCreationUseCase
    val profileComponent: UsernameValidationUseCase
    val loginComponent: SaveAutoGenerateUsernameUseCase

    @Component.Builder
    interface AuthComponentBuilder {
        fun build(): AuthComponent

        /**
         * BindsInstance makes this Context injectable inside the component.
         */
        fun setContext(@BindsInstance context: Context): AuthComponentBuilder

        fun setAuthComponent(component: app.auth.injection.AuthComponent): AuthComponentBuilder
        /**
         * This setter supplies the NetworkComponent dependency.
         */
        fun setProfileComponent(component: NetworkComponent): AuthComponentBuilder
        fun setAppComponent(component: AppComponent): AuthComponentBuilder
    }
}
