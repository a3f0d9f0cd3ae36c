/*
 * Creates a FilteredPageFetcher on each call, with sonicRepository resolved from the Koin scope; a
 * missing definition makes the lookup fail.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.FilteredPageFetcher

internal object ServiceAdapterFactory : Function2<Scope, DefinitionParameters, FilteredPageFetcher> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FilteredPageFetcher = FilteredPageFetcher(
        sonicRepository = p1.get()
    )
}
