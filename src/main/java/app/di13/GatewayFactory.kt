/*
 * Creates a ConfigUseCase per call, with sonicRepository resolved from the Koin scope by its
 * parameter type.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.ConfigUseCase

internal object GatewayFactory : Function2<Scope, DefinitionParameters, ConfigUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ConfigUseCase = ConfigUseCase(
        sonicRepository = p1.get()
    )
}
