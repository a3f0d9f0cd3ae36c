/*
 * Creates a SonicChannelUseCase on each invocation, supplying sonicRepository from the Koin scope;
 * the lookup fails if no matching definition exists.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.SonicChannelUseCase

internal object ListenerFactory : Function2<Scope, DefinitionParameters, SonicChannelUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicChannelUseCase = SonicChannelUseCase(
        sonicRepository = p1.get()
    )
}
