/*
 * Assembles a DebugInformationTrackerProvider from the segment, error and tracks information
 * trackers, each resolved from the Koin scope by its declared type, so all three must be
 * registered there; parameters are unused.
 */
package app.di12

import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DebugInformationTrackerProviderDefinition: (Scope, ParametersHolder) -> DebugInformationTrackerProvider = { scope, _ ->
    DebugInformationTrackerProvider(
        segmentInformationTracker = scope.get(),
        errorInformationTracker = scope.get(),
        tracksInformationTracker = scope.get()
    )
}
