/*
 * Koin definition that wraps the scope's sonicRepository binding in a PlaybackInfoRepository;
 * resolution fails if no matching binding is registered.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase2.PlaybackInfoRepository

internal object CacheSyncFactory : Function2<Scope, ParametersHolder,
        PlaybackInfoRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): PlaybackInfoRepository {
        return PlaybackInfoRepository(sonicRepository = scope.get())
    }
}
