package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.profile.CommentUseCase

internal object WriterFactory : Function2<Scope, a_2,
        CommentUseCase> {

    override fun invoke(scope: Scope, params: a_2): CommentUseCase {
        // Wires commentRepository from the scope into a new use case.
        return CommentUseCase(repository = scope.get())
    }
}
