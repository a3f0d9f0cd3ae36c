/*
 * Registers UserProfileFeature, imported as ProfileUseCases, as a Koin single that combines four
 * profile use cases and a QualifiedSource.
 */
package app.di11

import app.feature.UserProfileFeature as ProfileUseCases
import app.profile.ArticleUseCase
import app.profile.BookmarkUseCase
import app.profile.CommentUseCase
import app.profile.FavoriteUseCase
import app.profile.QualifiedSource
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CoreModule3 : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // createdAtStart stays false, so the instance is built on first
        // lookup, not when the module loads.
        module.single<ProfileUseCases>(definition = CoreServiceDefinition)
    }

    /**
     * None of the five looked-up types is declared in this module, so each must come from another
     * loaded module, or the first lookup throws.
     */
    object CoreServiceDefinition : Lambda<ProfileUseCases>(2), Function2<Scope, DefinitionParameters, ProfileUseCases> {
        override fun invoke(scope: Scope, params: DefinitionParameters) =
            ProfileUseCases(
                scope.get<CommentUseCase>(),
                scope.get<FavoriteUseCase>(),
                scope.get<ArticleUseCase>(),
                scope.get<BookmarkUseCase>(),
                scope.get<QualifiedSource>()
            )
    }
}
