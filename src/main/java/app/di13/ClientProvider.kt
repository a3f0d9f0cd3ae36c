/*
 * Supplies a RefreshSessionUseCase to a dependency scope, resolving its single constructor
 * argument from that scope by the parameter's type.
 */
package app.di13

import app.auth8.RefreshSessionUseCase
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object ClientProvider : Lambda<RefreshSessionUseCase>(2),
    (Scope, DefinitionParameters) -> RefreshSessionUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RefreshSessionUseCase {
        return RefreshSessionUseCase(p1.get())
    }
}
