/*
 * Builds a SignInUseCase from an auth repository and an error mapper, both taken from the scope
 * through named arguments whose parameter types drive each lookup.
 */
package app.di13

import app.auth8.SignInUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object WriterProvider : Lambda<SignInUseCase>(2),
    (Scope, DefinitionParameters) -> SignInUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SignInUseCase {
        return SignInUseCase(
            authRepository = p1.get(),
            lunaErrorMapper = p1.get()
        )
    }
}
