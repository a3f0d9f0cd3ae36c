/*
 * Koin definition that binds LoginWithGoogleOAuthTokenUseCase to AuthUseCaseImpl, so requests for
 * that interface get this class, built over the scope's authRepository.
 */
package app.di13

import app.auth8.AuthUseCaseImpl
import app.auth8.LoginWithGoogleOAuthTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoaderFactory : Function2<Scope, ParametersHolder,
        LoginWithGoogleOAuthTokenUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): LoginWithGoogleOAuthTokenUseCase {
        return AuthUseCaseImpl(authRepository = scope.get())
    }
}
