package singlecard

import app.auth.injection.AuthComponent
import app.components.AppComponents as SocialComponent
import app.config2.AppComponent as ConfigurationsComponent
import app.di.auth.AuthComponent as UserComponent
import components.HostScope
import dagger.Component
import di.component.SingleCardComponent

/**
 * Host of SingleCardComponent (one post opened on its own); the Application builds a new one on
 * each request.
 */
@HostScope
@Component(
    dependencies = [
        AuthComponent::class,
        ConfigurationsComponent::class,
        SocialComponent::class,
        UserComponent::class
    ]
)
interface SingleCardHostComponent {

    fun singleCardComponentBuilder(): SingleCardComponent.Builder

    @Component.Builder
    interface Builder {
        fun authComponent(component: AuthComponent): Builder
        fun configurationsComponent(component: ConfigurationsComponent): Builder
        fun socialComponent(component: SocialComponent): Builder
        fun userComponent(component: UserComponent): Builder
        fun create(): SingleCardHostComponent
    }
}
