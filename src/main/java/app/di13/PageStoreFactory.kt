package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.usecase2.PageFetcher

internal object PageStoreFactory : Function2<Scope, a_2,
        PageFetcher> {

    override fun invoke(scope: Scope, params: a_2): PageFetcher {
        // Builds the fetcher from the account repository in scope.
        return PageFetcher(sonicRepository = scope.get())
    }
}
