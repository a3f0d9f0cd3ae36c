package app.di11

import app.feature.ProfileUseCases
import app.profile.ArticleUseCase
import app.profile.BookmarkUseCase
import app.profile.CommentUseCase
import app.profile.FavoriteUseCase
import app.profile.QualifiedSource
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Registers ProfileUseCases as a single. The five use cases it takes must be resolvable from the
 * same container when it is first requested.
 */
internal object CoreModule3 : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val profileUseCases = BeanDefinition<ProfileUseCases>(null, null, ProfileUseCases::class)
        profileUseCases.definition = CoreServiceDefinition
        profileUseCases.kind = Kind.Single
        // Options(false, false) turns eager creation off, so the instance is built on first
        // lookup, not when the module loads.
        module.declareDefinition(profileUseCases, Options(false, false))
    }

    object CoreServiceDefinition : Lambda<ProfileUseCases>(2), Function2<Scope, DefinitionParameters, ProfileUseCases> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            ProfileUseCases(
                scope.get<CommentUseCase>(),
                scope.get<QualifiedSource>(),
                scope.get<ArticleUseCase>(),
                scope.get<BookmarkUseCase>(),
                scope.get<FavoriteUseCase>()
            )
    }
}
