package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.profile.ArticleUseCase

internal object MetricsFactory : Function2<Scope, a_2,
        ArticleUseCase> {

    override fun invoke(scope: Scope, params: a_2): ArticleUseCase {
        // Wires messageRepository from the scope into a new ArticleUseCase.
        return ArticleUseCase(repository = scope.get())
    }
}
