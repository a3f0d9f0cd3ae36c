/*
 * Declares a Dagger component that serves remote-config, environment and page objects. It builds
 * them from ConfigurationsModule plus the bindings exported by a ConfigComponent dependency.
 * Callers reach these objects only through the getters, so pick a getter by its return type.
 */
package app.config2

import android.content.Context
import app.configuration.ConfigComponent
import app.configuration.ConfigurationsModule
import app.environment.EnvironmentSource
import app.environment3.EnvironmentUrls
import app.environment2.PageSaver
import app.environment2.PageSelector
import config.remote.RemoteConfigParser
import app.environment2.EnvironmentPageProvider
import app.environment3.EnvironmentManager
import config.remote.RemoteConfigReader
import config.remote.RemoteConfigWrapper
import app.environment2.SiteBuilderPageProvider
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [ConfigComponent::class], modules = [ConfigurationsModule::class])
interface AppComponent {

    fun getTracking(): RemoteConfigReader

    fun getStorage(): EnvironmentPageProvider

    fun getRemote(): RemoteConfigParser

    fun getNetwork(): EnvironmentSource

    fun getImages(): RemoteConfigWrapper

    fun getConfig(): SiteBuilderPageProvider

    fun getErrors(): PageSelector

    fun getSettings(): EnvironmentUrls

    fun getSession(): PageSaver

    fun getAnalytics(): EnvironmentManager

    /**
     * Dagger's build() fails unless both setContext and setComponent were called. The bound
     * Context becomes injectable across the graph.
     */
    @Component.Builder
    interface Builder {

        fun setContext(@BindsInstance context: Context): Builder

        fun build(): AppComponent

        fun setComponent(component: ConfigComponent): Builder
    }
}
