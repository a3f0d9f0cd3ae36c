/*
 * Declares a Dagger component that takes eight upstream components as dependencies and offers one
 * entry point, a UiViewComponent builder. Callers pass each dependency to the nested Builder and
 * then call create(). Dagger's generated builder throws IllegalStateException if create() runs
 * while any dependency is unset. Bindings scoped to HostScope last as long as one built instance.
 */
package components

import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationsComponent
import app.di.AppComponent as SpotlightSessionComponent
import app.di.feed.FeedComponent as MediaComponent
import app.di5.CoreComponent
import app.locale.LocaleComponent
import app.network.config.NetworkComponent
import dagger.Component
import di.component.UiViewComponent

/**
 * Host of UiViewComponent (the feed list page); the Application builds a new one on each request,
 * with the saved language (the cards' texts).
 */
@HostScope
@Component(
    dependencies = [
        CoreComponent::class,
        MediaComponent::class,
        AuthComponent::class,
        ConfigurationsComponent::class,
        UploaderComponent::class,
        SpotlightSessionComponent::class,
        NetworkComponent::class,
        LocaleComponent::class
    ]
)
interface UiViewHostComponent {

    fun uiViewComponentBuilder(): UiViewComponent.Builder

    @Component.Builder
    interface Builder {
        fun coreComponent(component: CoreComponent): Builder
        fun mediaComponent(component: MediaComponent): Builder
        fun authComponent(component: AuthComponent): Builder
        fun configurationsComponent(component: ConfigurationsComponent): Builder
        fun uploaderComponent(component: UploaderComponent): Builder
        fun spotlightSessionComponent(component: SpotlightSessionComponent): Builder
        /**
         * Despite its name, this setter fills the NetworkComponent dependency.
         */
        fun routerComponent(component: NetworkComponent): Builder
        fun localeComponent(component: LocaleComponent): Builder
        fun create(): UiViewHostComponent
    }
}
