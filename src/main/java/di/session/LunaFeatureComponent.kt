/*
 * Describes a per-feature injection component whose builder takes the start route, identity, host
 * resource id, context, fragment manager, AppComponent and LunaComponent2; the built component
 * supplies a route navigator, an initial-route provider and a playback controller, the first two
 * being the types LunaLoaderViewModel takes.
 */
package di.session

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.config2.AppComponent
import app.luna3.InitialRouteProvider
import app.session3.RouteNavigator
import app.watch.PlayerPlaybackController
import lunaidentity.LunaIdentifier

interface LunaFeatureComponent {
  fun getPageLoader(): RouteNavigator

  fun getStartupUseCase(): InitialRouteProvider

  fun getFragmentRouter(): PlayerPlaybackController

  interface LunaFeatureBuilder {
    fun setInitialRoute(initialRoute: String): LunaFeatureBuilder

    fun setLunaIdentifier(lunaIdentifier: LunaIdentifier): LunaFeatureBuilder

    fun setHostResourceId(lunaHostResourceID: Int): LunaFeatureBuilder

    fun setContext(context: Context): LunaFeatureBuilder

    fun setFragmentManager(fragmentManager: FragmentManager): LunaFeatureBuilder

    fun setParentComponent(component: AppComponent): LunaFeatureBuilder

    fun setLunaComponent(component: LunaComponent2): LunaFeatureBuilder

    fun build(): LunaFeatureComponent
  }
}
