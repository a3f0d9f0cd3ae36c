/*
 * Builds a VideoAboutToEndManager from the player events coordinator, the time conversion utility
 * and the playback position observer, the same three dependencies that SkipSectionManager
 * receives.
 */
package app.di12

import com.veltavo.exoplayer.VideoAboutToEndManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val VideoAboutToEndManagerDefinition: (Scope, ParametersHolder) -> VideoAboutToEndManager = { scope, _ ->
    VideoAboutToEndManager(
        playerEventsCoordinator = scope.get(),
        playerTimeConversionUtil = scope.get(),
        playbackPositionObserver = scope.get()
    )
}
