package app.di13

import app.auth8.AuthUseCaseImpl
import app.auth8.LoginWithGoogleOAuthTokenUseCase
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object LoaderFactory : Function2<Scope, a_2,
        LoginWithGoogleOAuthTokenUseCase> {

    override fun invoke(scope: Scope, params: a_2): LoginWithGoogleOAuthTokenUseCase {
        // AuthUseCaseImpl is handed out as LoginWithGoogleOAuthTokenUseCase. Only that type is
        // exposed here.
        return AuthUseCaseImpl(authRepository = scope.get())
    }
}
