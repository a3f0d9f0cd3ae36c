/*
 * Builds a RegisterUseCase from an auth repository and an error mapper, both resolved from the
 * scope; named arguments bind each lookup to its parameter.
 */
package app.di13

import app.auth8.RegisterUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object ResolverProvider : Lambda<RegisterUseCase>(2),
    (Scope, DefinitionParameters) -> RegisterUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RegisterUseCase {
        return RegisterUseCase(
            authRepository = p1.get(),
            lunaErrorMapper = p1.get()
        )
    }
}
