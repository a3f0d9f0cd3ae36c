/*
 * Dagger component that takes eight other components as dependencies and exposes their provisions
 * to the single-card graph, whose builder it hands out. Two pairs of dependencies share the simple
 * names AppComponent and AuthComponent, and one is named AppComponents, so the imports alias them
 * to distinct names. The builder names each dependency by that alias.
 */
package singlecard

import app.auth.injection.AuthComponent
import app.components.AppComponents as SocialComponent
import app.config2.AppComponent as ConfigurationsComponent
import app.di.auth.AuthComponent as UserComponent
import app.di.AppComponent as SpotlightSessionComponent
import app.di.feed.FeedComponent as MediaComponent
import app.di5.CoreComponent
import app.locale.LocaleComponent
import components.HostScope
import dagger.Component
import di.component.SingleCardComponent

/**
 * Host of SingleCardComponent (one post opened on its own); the Application builds a new one on
 * each request, with the feed session (the post, votes), the bookmarks and the saved language.
 */
@HostScope
@Component(
    dependencies = [
        AuthComponent::class,
        ConfigurationsComponent::class,
        SocialComponent::class,
        UserComponent::class,
        CoreComponent::class,
        MediaComponent::class,
        SpotlightSessionComponent::class,
        LocaleComponent::class
    ]
)
interface SingleCardHostComponent {

    fun singleCardComponentBuilder(): SingleCardComponent.Builder

    /**
     * Every dependency setter must be called before create(); Dagger's generated builder throws on
     * create() when any one is missing.
     */
    @Component.Builder
    interface Builder {
        fun authComponent(component: AuthComponent): Builder
        fun configurationsComponent(component: ConfigurationsComponent): Builder
        fun socialComponent(component: SocialComponent): Builder
        fun userComponent(component: UserComponent): Builder
        fun coreComponent(component: CoreComponent): Builder
        fun mediaComponent(component: MediaComponent): Builder
        fun spotlightSessionComponent(component: SpotlightSessionComponent): Builder
        fun localeComponent(component: LocaleComponent): Builder
        /**
         * Returns the host built over the components passed in; it fails when a setter was
         * skipped.
         */
        fun create(): SingleCardHostComponent
    }
}
