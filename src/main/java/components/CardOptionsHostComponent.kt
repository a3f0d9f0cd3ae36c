package components

import android.content.Context
import app.auth.injection.AuthComponent
import app.components.AppComponents as SocialComponent
import app.config2.AppComponent as ConfigurationsComponent
import app.di.AppComponent as SpotlightSessionComponent
import dagger.BindsInstance
import dagger.Component
import di.component.CardOptionsComponent

/**
 * Host of CardOptionsComponent (the options sheet of a post or comment); the Application builds a
 * new one on each request and hands itself in as the context.
 */
@HostScope
@Component(
    dependencies = [
        AuthComponent::class,
        ConfigurationsComponent::class,
        SpotlightSessionComponent::class,
        SocialComponent::class
    ]
)
interface CardOptionsHostComponent {

    fun cardOptionsComponentBuilder(): CardOptionsComponent.Builder

    @Component.Builder
    interface Builder {
        fun authComponent(component: AuthComponent): Builder
        fun configurationsComponent(component: ConfigurationsComponent): Builder
        fun spotlightSessionComponent(component: SpotlightSessionComponent): Builder
        fun socialComponent(component: SocialComponent): Builder
        @BindsInstance
        fun application(context: Context): Builder
        fun build(): CardOptionsHostComponent
    }
}
