package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.usecase2.PlaybackInfoRepository

internal object CacheSyncFactory : Function2<Scope, a_2,
        PlaybackInfoRepository> {

    override fun invoke(scope: Scope, params: a_2): PlaybackInfoRepository {
        // Builds the repository from the content management repository in scope.
        return PlaybackInfoRepository(sonicRepository = scope.get())
    }
}
