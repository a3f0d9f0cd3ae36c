/*
 * Koin definition that builds a PageFetcher over the sonicRepository binding resolved from the
 * calling scope.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase2.PageFetcher

internal object PageStoreFactory : Function2<Scope, ParametersHolder,
        PageFetcher> {

    override fun invoke(scope: Scope, params: ParametersHolder): PageFetcher {
        return PageFetcher(sonicRepository = scope.get())
    }
}
