package components

import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationsComponent
import app.di16.FeedFragmentDependencies
import app.di5.CoreComponent
import app.locale.LocaleComponent
import app.network.config.NetworkComponent
import dagger.Component
import di.component.FeedFragmentComponent

/**
 * Host of FeedFragmentComponent; the Application builds a new one for each feed fragment, with the
 * fragment's own dependencies (navigator, event logger, remote flags) and the saved language (live race lookup).
 */
@HostScope
@Component(
    dependencies = [
        UploaderComponent::class,
        FeedFragmentDependencies::class,
        AuthComponent::class,
        CoreComponent::class,
        NetworkComponent::class,
        ConfigurationsComponent::class,
        LocaleComponent::class
    ]
)
interface FeedFragmentHostComponent {

    fun feedFragmentComponentBuilder(): FeedFragmentComponent.Builder

    @Component.Builder
    interface Builder {
        fun uploaderComponent(component: UploaderComponent): Builder
        fun socialFeatureDependencies(dependencies: FeedFragmentDependencies): Builder
        fun authComponent(component: AuthComponent): Builder
        fun coreComponent(component: CoreComponent): Builder
        fun routerComponent(component: NetworkComponent): Builder
        fun configurationsComponent(component: ConfigurationsComponent): Builder
        fun localeComponent(component: LocaleComponent): Builder
        fun create(): FeedFragmentHostComponent
    }
}
