/*
 * Koin definition that returns a UserRepositoryImpl as GetUserUseCase, resolving userRepository
 * through UserCacheModule.repositoryQualifier so that only a definition registered under that
 * qualifier matches.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.showvideo.GetUserUseCase
import app.showvideo.UserRepositoryImpl

internal object PageRepositoryFactory : Function2<Scope, ParametersHolder,
        GetUserUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetUserUseCase {
        return UserRepositoryImpl(
            userRepository = scope.get(qualifier = UserCacheModule.repositoryQualifier)
        )
    }
}
