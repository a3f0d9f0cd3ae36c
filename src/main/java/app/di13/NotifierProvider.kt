/*
 * Creates a SonicRepositoryClient for the dependency scope, resolving its only constructor
 * argument there by the parameter's declared type.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.SonicRepositoryClient
import kotlin.jvm.internal.Lambda

object NotifierProvider : Lambda<SonicRepositoryClient>(2),
    (Scope, DefinitionParameters) -> SonicRepositoryClient {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicRepositoryClient {
        return SonicRepositoryClient(p1.get())
    }
}
