package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.profile.BookmarkUseCase

internal object CacheReaderFactory : Function2<Scope, a_2,
        BookmarkUseCase> {

    override fun invoke(scope: Scope, params: a_2): BookmarkUseCase {
        // Each invocation creates a BookmarkUseCase over the resolved repository.
        return BookmarkUseCase(repository = scope.get())
    }
}
