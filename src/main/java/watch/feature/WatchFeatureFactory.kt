package watch.feature

import android.app.Application
import androidx.fragment.app.FragmentManager
import app.watch.inject.WatchFragmentInjector
import lunaidentity.LunaIdentifier

object WatchFeatureProvider {

    fun createFeature(application: Application, lunaIdentifier: LunaIdentifier = LunaIdentifier.GCN_PLUS_HOME, fragmentManager: FragmentManager, containerId: Int, customRoute: String = ""): WatchFragmentInjector {
        // The Application must implement FeatureFactory; otherwise this throws
        // RuntimeException at runtime rather than failing at compile time.
        if (application is FeatureFactory) {
            return application.createWatchFragmentInjector(lunaIdentifier, fragmentManager, containerId, customRoute)
        } else {
            throw RuntimeException("app must implement FeatureFactory")
        }
    }
}
