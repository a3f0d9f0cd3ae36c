/*
 * Creates a SkipSectionManager from the player events coordinator, the time conversion utility and
 * the playback position observer, matching VideoAboutToEndManager's wiring.
 */
package app.di12

import com.veltavo.exoplayer.SkipSectionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SkipSectionManagerDefinition: (Scope, ParametersHolder) -> SkipSectionManager = { scope, _ ->
    SkipSectionManager(
        playerEventsCoordinator = scope.get(),
        playerTimeConversionUtil = scope.get(),
        playbackPositionObserver = scope.get()
    )
}
