/*
 * Koin definition that builds a ResetPasswordUseCase, taking its authRepository from the scope by
 * the constructor parameter's declared type.
 */
package app.di13

import app.auth8.ResetPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryAdapterFactory : Function2<Scope, ParametersHolder,
        ResetPasswordUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): ResetPasswordUseCase {
        return ResetPasswordUseCase(authRepository = scope.get())
    }
}
