/*
 * Supplies a LogoutUseCase, taking its single constructor argument from the scope by the
 * parameter's declared type.
 */
package app.di13

import app.auth8.LogoutUseCase
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object SessionProvider : Lambda<LogoutUseCase>(2),
    (Scope, DefinitionParameters) -> LogoutUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LogoutUseCase {
        return LogoutUseCase(p1.get())
    }
}
