/*
 * Koin definition that builds an ArticleUseCase, resolving the repository argument from the scope
 * by its declared parameter type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.ArticleUseCase

internal object MetricsFactory : Function2<Scope, ParametersHolder,
        ArticleUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): ArticleUseCase {
        return ArticleUseCase(repository = scope.get())
    }
}
