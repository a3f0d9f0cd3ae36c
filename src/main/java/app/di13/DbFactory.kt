/*
 * Builds a PlaybackRequestUseCase from two scope lookups, lunaArgsToParamsMapper and
 * sonicRepository; both must be resolvable in the scope when invoke runs.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.PlaybackRequestUseCase

internal object DbFactory : Function2<Scope, DefinitionParameters, PlaybackRequestUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlaybackRequestUseCase = PlaybackRequestUseCase(
        lunaArgsToParamsMapper = p1.get(),
        sonicRepository = p1.get()
    )
}
