/*
 * Builds SonicRepositoryReference, referred to here through the alias SonicRepositoryGateway, from
 * one dependency that the scope resolves by the parameter's type.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.SonicRepositoryReference as SonicRepositoryGateway
import kotlin.jvm.internal.Lambda

object ObserverProvider : Lambda<SonicRepositoryGateway>(2),
    (Scope, DefinitionParameters) -> SonicRepositoryGateway {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicRepositoryGateway {
        return SonicRepositoryGateway(p1.get())
    }
}
