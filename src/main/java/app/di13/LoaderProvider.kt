/*
 * Builds SonicRepositoryAccessor, imported here under the alias SonicRepositoryAdapter, by passing
 * it one dependency resolved from the scope.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.SonicRepositoryAccessor as SonicRepositoryAdapter
import kotlin.jvm.internal.Lambda

object LoaderProvider : Lambda<SonicRepositoryAdapter>(2),
    (Scope, DefinitionParameters) -> SonicRepositoryAdapter {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicRepositoryAdapter {
        return SonicRepositoryAdapter(p1.get())
    }
}
