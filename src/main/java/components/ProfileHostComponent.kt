/*
 * Declares a HostScope Dagger component over five dependencies and exposes only the
 * ProfileComponent builder. UserComponent is an alias for app.di.auth.AuthComponent, so it can sit
 * beside app.auth.injection.AuthComponent.
 */
package components

import app.auth.injection.AuthComponent
import app.di.auth.AuthComponent as UserComponent
import app.di16.SocialFeatureDependencies
import app.di5.CoreComponent
import dagger.Component
import di.component.ProfileComponent

/**
 * Host of ProfileComponent; the Application builds a new one for each profile fragment, with the
 * fragment's own dependencies.
 */
@HostScope
@Component(
    dependencies = [
        CoreComponent::class,
        AuthComponent::class,
        UserComponent::class,
        SocialFeatureDependencies::class,
        UploaderComponent::class
    ]
)
interface ProfileHostComponent {

    fun profileComponentBuilder(): ProfileComponent.Builder

    @Component.Builder
    interface Builder {
        fun coreComponent(component: CoreComponent): Builder
        fun authComponent(component: AuthComponent): Builder
        fun userComponent(component: UserComponent): Builder
        /**
         * Takes the fragment's own SocialFeatureDependencies; like every setter here, it must be
         * called before create(), or the generated builder throws.
         */
        fun profileFragmentComponent(dependencies: SocialFeatureDependencies): Builder
        fun uploaderComponent(component: UploaderComponent): Builder
        fun create(): ProfileHostComponent
    }
}
