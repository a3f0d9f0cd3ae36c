/*
 * Produces a LinkUseCase, filling its one constructor argument with a scope lookup typed by that
 * parameter.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.LinkUseCase
import kotlin.jvm.internal.Lambda

object FormatterProvider : Lambda<LinkUseCase>(2),
    (Scope, DefinitionParameters) -> LinkUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LinkUseCase {
        return LinkUseCase(p1.get())
    }
}
