package watch.feature

import androidx.fragment.app.FragmentManager
import app.watch.inject.WatchFragmentInjector
import luna.LunaIdentifier

/**
 * Implemented by the Application so WatchFeatureFactory can obtain a WatchFragmentInjector from
 * it.
 */
interface WatchFeatureProvider {
    fun createWatchFeature(lunaIdentifier: LunaIdentifier, childFragmentManager: FragmentManager, lunaViewContainer: Int, customRoute: String): WatchFragmentInjector
}
