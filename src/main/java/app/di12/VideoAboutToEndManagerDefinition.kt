package app.di12

import com.veltavo.exoplayer.VideoAboutToEndManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Takes the same three inputs as SkipSectionManager: events, cast position, playback position.
 */
internal val VideoAboutToEndManagerDefinition: (Scope, ParametersHolder) -> VideoAboutToEndManager = { scope, _ ->
    VideoAboutToEndManager(
        events = scope.get(),
        castPosition = scope.get(),
        playbackPosition = scope.get()
    )
}
