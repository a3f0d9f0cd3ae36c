package watch.feature

import android.app.Application
import androidx.fragment.app.FragmentManager
import app.watch.inject.WatchFragmentInjector
import luna.LunaIdentifier

object WatchFeatureFactory {

    fun createFeature(app: Application, lunaIdentifier: LunaIdentifier = LunaIdentifier.GCN_PLUS_HOME, childFragmentManager: FragmentManager, lunaViewContainer: Int, customRoute: String = ""): WatchFragmentInjector {
        // The Application must implement WatchFeatureProvider; otherwise this throws
        // RuntimeException at runtime rather than failing at compile time.
        if (app is WatchFeatureProvider) {
            return app.createWatchFeature(lunaIdentifier, childFragmentManager, lunaViewContainer, customRoute)
        } else {
            throw RuntimeException("app must implement WatchFeatureProvider")
        }
    }
}
