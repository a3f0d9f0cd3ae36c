/*
 * Creates a GetCurrentUserUseCase for the dependency scope, filling its only constructor argument
 * with a lookup typed by that parameter.
 */
package app.di13

import app.auth8.GetCurrentUserUseCase
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object TokenProvider : Lambda<GetCurrentUserUseCase>(2),
    (Scope, DefinitionParameters) -> GetCurrentUserUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): GetCurrentUserUseCase {
        return GetCurrentUserUseCase(p1.get())
    }
}
