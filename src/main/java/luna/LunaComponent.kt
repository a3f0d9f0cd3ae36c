/*
 * Declares a Dagger component that depends on the auth, playback and app components. Its builder
 * also binds the application, the app's name, version and debug flag, and a feature-flag map as
 * instances. The three constants are the qualifier names that tell the name, version and debug
 * bindings apart.
 */
package luna

import android.app.Application
import app.auth.injection.AuthComponent
import app.config2.AppComponent
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import playback.PlaybackComponent

/**
 * The Luna graph App builds once (LunaFeatureProvider.provideLunaComponent) from the auth, playback and
 * configurations components and the app's name, version, debug state and feature flags.
 */
@Component(dependencies = [AuthComponent::class, PlaybackComponent::class, AppComponent::class])
interface LunaComponent {

    @Component.Builder
    interface Builder {

        fun authComponent(component: AuthComponent): Builder

        fun playbackComponent(component: PlaybackComponent): Builder

        fun configurationsComponent(component: AppComponent): Builder

        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun appName(@Named(APP_NAME) appName: String): Builder

        @BindsInstance
        fun appVersion(@Named(APP_VERSION) appVersion: String): Builder

        @BindsInstance
        fun debug(@Named(DEBUG) debug: Boolean): Builder

        @BindsInstance
        fun featureFlags(featureFlags: Map<String, @JvmSuppressWildcards Boolean>): Builder

        fun build(): LunaComponent
    }

    companion object {
        const val APP_NAME = "lunaAppName"
        const val APP_VERSION = "lunaAppVersion"
        const val DEBUG = "lunaDebug"
    }
}
