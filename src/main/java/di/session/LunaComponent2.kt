/*
 * Describes an injection component that hands out Luna's wrapper, SDK, analytics plugin, a
 * navigator typed as PipEligibility and a flag map; its nested builder gathers app details,
 * context, flags, debug mode and parent components, and build() returns the finished component.
 */
package di.session

import android.content.Context
import app.auth.injection.AuthComponent
import app.consent.di.ConsentComponent
import app.config2.AppComponent
import app.mux.MuxPlugin
import app.playerviewmodel.PipEligibility
import app.res.LunaSdk
import luna.LunaWrapper

interface LunaComponent2 {
  fun getLunaWrapper(): LunaWrapper

  fun getLunaSdk(): LunaSdk

  fun getAnalyticsPlugin(): MuxPlugin

  fun getNavigator(): PipEligibility

  fun getFlags(): Map<String, Boolean>

  interface LunaComponentBuilder {
    fun setAppName(appName: String): LunaComponentBuilder

    fun setVersionName(versionName: String): LunaComponentBuilder

    fun setContext(context: Context): LunaComponentBuilder

    // Without @JvmSuppressWildcards, Kotlin would write the Java parameter type as Map<String, ?
    // extends Boolean>.
    fun setFlags(flags: Map<String, @JvmSuppressWildcards Boolean>): LunaComponentBuilder

    fun setDebug(isDebug: Boolean): LunaComponentBuilder

    fun setLunaDependencies(component: AuthComponent): LunaComponentBuilder

    fun setParentComponent(component: AppComponent): LunaComponentBuilder

    fun setNavigationComponent(component: ConsentComponent): LunaComponentBuilder

    fun build(): LunaComponent2
  }
}
