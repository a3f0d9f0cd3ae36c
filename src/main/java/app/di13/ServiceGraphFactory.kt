/*
 * Koin definition that assembles a UserInfoFetcher from six scope lookups: repositories, data
 * sources, two use cases and a user mapper.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.showvideo.UserInfoFetcher
import app.user.SUserMapper

internal object ServiceGraphFactory : Function2<Scope, ParametersHolder,
        UserInfoFetcher> {

    override fun invoke(scope: Scope, params: ParametersHolder): UserInfoFetcher {
        // Only the mapper lookup states its type, SUserMapper, explicitly; the other five infer
        // their types from the constructor parameters.
        return UserInfoFetcher(
            sonicRepository = scope.get(),
            userPersistentDataSource = scope.get(),
            checkUserEntitlementsUseCase = scope.get(),
            getPartnerAttributesUseCase = scope.get(),
            userCacheDataSource = scope.get(),
            sUserToUserMapper = scope.get<SUserMapper>()
        )
    }
}
