/*
 * Koin definition that builds a CommentUseCase, resolving its repository argument from the calling
 * scope by inferred type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.CommentUseCase

internal object WriterFactory : Function2<Scope, ParametersHolder,
        CommentUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): CommentUseCase {
        return CommentUseCase(repository = scope.get())
    }
}
