/*
 * Builds a SonicMetaUseCase and passes it the SonicMetaStore resolved from the Koin scope as its
 * sonicMetaHandler argument.
 */
package app.di13

import app.sonic.log.SonicMetaStore
import app.usecase2.SonicMetaUseCase
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactoryY0 : (Scope, DefinitionParameters) -> SonicMetaUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicMetaUseCase {
       return SonicMetaUseCase(
           sonicMetaHandler = p1.get<SonicMetaStore>(),
       )
    }
}
