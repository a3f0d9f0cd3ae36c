/*
 * Builds a PipDisabler and resolves its one dependency from the Koin scope by the parameter's
 * type.
 */
package app.di13

import app.parameters.DefinitionParameters
import app.pip2.PipDisabler
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object StorageProvider : Lambda<PipDisabler>(2),
    (Scope, DefinitionParameters) -> PipDisabler {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PipDisabler {
        return PipDisabler(p1.get())
    }
}
