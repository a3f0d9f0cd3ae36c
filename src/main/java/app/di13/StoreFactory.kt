/*
 * Creates a FavoriteFetcher each time it is invoked, with sonicRepository resolved from the Koin
 * scope by type.
 */
package app.di13

import app.favorites.FavoriteFetcher
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object StoreFactory : Function2<Scope, DefinitionParameters, FavoriteFetcher> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): FavoriteFetcher = FavoriteFetcher(
        sonicRepository = p1.get()
    )
}
