package watch.feature

import androidx.fragment.app.FragmentManager
import app.watch.inject.WatchFragmentInjector
import lunaidentity.LunaIdentifier

/**
 * Implemented by the Application so WatchFeatureProvider can obtain a WatchFragmentInjector from
 * it.
 */
interface FeatureFactory {
    fun createWatchFragmentInjector(lunaIdentifier: LunaIdentifier, childFragmentManager: FragmentManager, lunaViewContainer: Int, customRoute: String): WatchFragmentInjector
}
