/*
 * Builds a PipEnabler, taking its single dependency from the Koin scope by the type the
 * constructor expects.
 */
package app.di13

import app.parameters.DefinitionParameters
import app.pip2.PipEnabler
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object ParserProvider : Lambda<PipEnabler>(2),
    (Scope, DefinitionParameters) -> PipEnabler {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PipEnabler {
        return PipEnabler(p1.get())
    }
}
