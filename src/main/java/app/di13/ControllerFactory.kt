/*
 * Creates a FavoriteRepositoryHolder each time it is invoked, filling sonicRepository with
 * whatever the Koin scope supplies for that parameter's type.
 */
package app.di13

import app.favorites.FavoriteRepositoryHolder
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object ControllerFactory : Function2<Scope, DefinitionParameters, FavoriteRepositoryHolder> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): FavoriteRepositoryHolder = FavoriteRepositoryHolder(
        sonicRepository = p1.get()
    )
}
