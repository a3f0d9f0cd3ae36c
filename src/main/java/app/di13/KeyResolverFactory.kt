package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.profile.FavoriteUseCase

internal object KeyResolverFactory : Function2<Scope, a_2,
        FavoriteUseCase> {

    override fun invoke(scope: Scope, params: a_2): FavoriteUseCase {
        // Each invocation creates a FavoriteUseCase over the resolved repository.
        return FavoriteUseCase(repository = scope.get())
    }
}
