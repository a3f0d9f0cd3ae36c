package app.di13

import app.auth8.ResetPasswordUseCase
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object RepositoryAdapterFactory : Function2<Scope, a_2,
        ResetPasswordUseCase> {

    override fun invoke(scope: Scope, params: a_2): ResetPasswordUseCase {
        // Builds the reset use case from the login repository in scope.
        return ResetPasswordUseCase(authRepository = scope.get())
    }
}
