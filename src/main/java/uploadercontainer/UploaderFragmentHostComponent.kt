/*
 * Declares the Dagger graph for the uploaderv3 screens. It has the same eight component
 * dependencies as the feature host graph, but UploaderFragmentModule is its only module. Besides
 * those components' provisions, its only outside input is the Application that the factory binds.
 * The screens are injected through the FragmentInjectorComponent the graph builds.
 */
package uploadercontainer

import analytics.AnalyticsComponent
import android.app.Application
import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationsComponent
import app.di.AppComponent as SpotlightSessionComponent
import app.di5.CoreComponent
import app.locale.LocaleComponent
import app.network.config.NetworkComponent
import uploader.ui.injection.FragmentInjector
import components.UploaderComponent
import components.UploaderFragmentComponent
import dagger.BindsInstance
import dagger.Component
import dagger.Subcomponent

/**
 * The graph of the uploader screens (uploaderv3), built by the container on top
 * of an upload component and the Application's components.
 */
@Component(
    dependencies = [
        UploaderComponent::class,
        CoreComponent::class,
        AuthComponent::class,
        SpotlightSessionComponent::class,
        ConfigurationsComponent::class,
        AnalyticsComponent::class,
        LocaleComponent::class,
        NetworkComponent::class
    ],
    modules = [UploaderFragmentModule::class]
)
interface UploaderFragmentHostComponent : UploaderFragmentComponent {

    /**
     * The narrowed return type declares FragmentInjectorComponent as a child of this graph, so the
     * fragment injections see this module's bindings and the dependencies' provisions.
     */
    override fun fragmentInjectorBuilder(): FragmentInjectorComponent.Builder

    @Component.Factory
    interface Factory {
        /**
         * One argument per dependency, matched by type; leaving one out is rejected when Dagger
         * generates the component.
         */
        fun create(
            uploadComponent: UploaderComponent,
            coreComponent: CoreComponent,
            authComponent: AuthComponent,
            spotlightSessionComponent: SpotlightSessionComponent,
            configurationsComponent: ConfigurationsComponent,
            analyticsComponent: AnalyticsComponent,
            dataComponent: LocaleComponent,
            routerComponent: NetworkComponent,
            @BindsInstance application: Application
        ): UploaderFragmentHostComponent
    }
}

/**
 * Injects the four uploaderv3 screens.
 */
@Subcomponent
interface FragmentInjectorComponent : FragmentInjector {

    @Subcomponent.Builder
    interface Builder : FragmentInjector.Builder {
        override fun build(): FragmentInjectorComponent
    }
}
