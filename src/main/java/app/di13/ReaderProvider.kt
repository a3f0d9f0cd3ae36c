/*
 * Supplies a PipStateChecker, its one constructor argument resolved from the scope by the
 * parameter's declared type.
 */
package app.di13

import app.parameters.DefinitionParameters
import app.pip2.PipStateChecker
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object ReaderProvider : Lambda<PipStateChecker>(2),
    (Scope, DefinitionParameters) -> PipStateChecker {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PipStateChecker {
        return PipStateChecker(p1.get())
    }
}
