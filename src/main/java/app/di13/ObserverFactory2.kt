/*
 * Creates a FavoriteCacheFetcher each time it is invoked, with sonicRepository taken from the Koin
 * scope by the parameter's type.
 */
package app.di13

import app.favorites.FavoriteCacheFetcher
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObserverFactory2 : Function2<Scope, DefinitionParameters, FavoriteCacheFetcher> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): FavoriteCacheFetcher = FavoriteCacheFetcher(
        sonicRepository = p1.get()
    )
}
