/*
 * Koin definition that builds a FavoriteUseCase, with its repository resolved from the scope by
 * inferred type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.FavoriteUseCase

internal object KeyResolverFactory : Function2<Scope, ParametersHolder,
        FavoriteUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): FavoriteUseCase {
        return FavoriteUseCase(repository = scope.get())
    }
}
