/*
 * Builds a SignUpUseCase from the scope's auth repository and error mapper; the register and
 * sign-in use cases are built from the same two named lookups.
 */
package app.di13

import app.auth8.SignUpUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object TrackerProvider : Lambda<SignUpUseCase>(2),
    (Scope, DefinitionParameters) -> SignUpUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SignUpUseCase {
        return SignUpUseCase(
            authRepository = p1.get(),
            lunaErrorMapper = p1.get()
        )
    }
}
