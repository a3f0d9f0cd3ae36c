/*
 * Koin definition that builds a BookmarkUseCase, resolving its repository from the scope by the
 * constructor parameter's type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.BookmarkUseCase

internal object CacheReaderFactory : Function2<Scope, ParametersHolder,
        BookmarkUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): BookmarkUseCase {
        return BookmarkUseCase(repository = scope.get())
    }
}
