package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.PlaybackRequestUseCase

internal object DbFactory : Function2<Scope, DefinitionParameters, PlaybackRequestUseCase> {
    /**
     * Playback requests need both the init-args mapper and the repository resolved from scope.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlaybackRequestUseCase = PlaybackRequestUseCase(
        playbackInitArgsMapper = p1.get(),
        repository = p1.get()
    )
}
