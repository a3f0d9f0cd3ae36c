/*
 * Declares the Dagger graph behind the upload screen. The upload component and the seven other
 * components listed as dependencies only lend the provision methods they expose.
 * UploaderFeatureModule, with the UploaderFragmentModule it includes, builds every other binding
 * from those. A graph is made through Factory.create, and the screen is then injected through the
 * subcomponent whose builder the graph hands out.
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
import app.plugin.config.PluginConfigurator
import components.UploaderComponent
import components.UploaderFeatureComponent
import dagger.BindsInstance
import dagger.Component
import dagger.Subcomponent

/**
 * The uploader's feature graph (the upload screen's configurator), built by the container on top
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
    modules = [UploaderFeatureModule::class]
)
interface UploaderFeatureHostComponent : UploaderFeatureComponent {

    /**
     * Narrowing the inherited return type to this file's builder makes Dagger generate
     * PluginConfiguratorComponent as a child of this graph, so it sees every binding here.
     */
    override fun pluginConfiguratorBuilder(): PluginConfiguratorComponent.Builder

    @Component.Factory
    interface Factory {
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
        ): UploaderFeatureHostComponent
    }
}

/**
 * Injects the upload screen (app.mentions.UploadFragment).
 */
@Subcomponent
interface PluginConfiguratorComponent : PluginConfigurator {

    @Subcomponent.Builder
    interface Builder : PluginConfigurator.Builder {
        override fun build(): PluginConfiguratorComponent
    }
}
