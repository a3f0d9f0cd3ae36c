/*
 * Returns a new UpdatesUseCase on each call, built with its no-argument constructor and nothing
 * from the scope.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.UpdatesUseCase

internal object EmptyHolderFactory : Function2<Scope, DefinitionParameters, UpdatesUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UpdatesUseCase = UpdatesUseCase()
}
