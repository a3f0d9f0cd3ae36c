/*
 * Declares a HostScope Dagger component over eight dependency components and exposes only the
 * NotificationsComponent builder. The imports give aliases to two AuthComponent types and two
 * AppComponent types so that all four can sit side by side. Dagger's generated builder throws from
 * create() if any component dependency was not set, so every setter must be called first.
 */
package components

import app.auth.injection.AuthComponent
import app.di.auth.AuthComponent as UserComponent
import app.config2.AppComponent as ConfigurationsComponent
import app.di.AppComponent as SpotlightSessionComponent
import app.di.feed.FeedComponent as MediaComponent
import app.di5.CoreComponent
import app.network.config.NetworkComponent
import dagger.Component
import di.component.NotificationsComponent

/**
 * Host of NotificationsComponent (the notifications and notification settings screens); the
 * Application builds a new one on each request.
 */
@HostScope
@Component(
    dependencies = [
        CoreComponent::class,
        MediaComponent::class,
        AuthComponent::class,
        UserComponent::class,
        ConfigurationsComponent::class,
        UploaderComponent::class,
        SpotlightSessionComponent::class,
        NetworkComponent::class
    ]
)
interface NotificationsHostComponent {

    /**
     * NotificationsComponent reaches the provision methods of all eight dependency components
     * through this host.
     */
    fun notificationsComponentBuilder(): NotificationsComponent.Builder

    @Component.Builder
    interface Builder {
        fun coreComponent(component: CoreComponent): Builder
        fun mediaComponent(component: MediaComponent): Builder
        fun authComponent(component: AuthComponent): Builder
        fun userComponent(component: UserComponent): Builder
        fun configurationsComponent(component: ConfigurationsComponent): Builder
        fun uploaderComponent(component: UploaderComponent): Builder
        fun spotlightSessionComponent(component: SpotlightSessionComponent): Builder
        fun routerComponent(component: NetworkComponent): Builder
        fun create(): NotificationsHostComponent
    }
}
