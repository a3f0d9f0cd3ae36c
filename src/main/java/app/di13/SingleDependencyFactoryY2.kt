/*
 * Provides BootstrapInteractor as the implementation of BootstrapContract, wiring in the
 * BootstrapRepository resolved from the Koin scope. The parameters are ignored.
 */
package app.di13

import app.presentation.BootstrapRepository
import app.territory.BootstrapContract
import app.territory.BootstrapInteractor
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactoryY2 : (Scope, DefinitionParameters) -> BootstrapContract {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BootstrapContract {
       return BootstrapInteractor(
           bootstrapRepository = p1.get<BootstrapRepository>(),
       )
    }
}
