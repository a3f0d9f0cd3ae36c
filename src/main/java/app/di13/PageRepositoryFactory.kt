package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.showvideo.GetUserUseCase
import app.showvideo.UserRepositoryImpl

internal object PageRepositoryFactory : Function2<Scope, a_2,
        GetUserUseCase> {

    override fun invoke(scope: Scope, params: a_2): GetUserUseCase {
        // Uses the shared qualifier, so only the definition registered under it is picked.
        return UserRepositoryImpl(
            userRepository = scope.get(qualifier = UserCacheModule.repositoryQualifier)
        )
    }
}
