/*
 * Creates a VideoUseCase per call, giving it the sonicRepository that the Koin scope resolves for
 * that parameter type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.VideoUseCase

internal object SettingsFactory : Function2<Scope, DefinitionParameters, VideoUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): VideoUseCase = VideoUseCase(
        sonicRepository = p1.get()
    )
}
