package app.di13

import app.pagedata.PageItemsPaginationLoader
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object PageMapperFactory : Function2<Scope, DefinitionParameters, PageItemsPaginationLoader> {
    /**
     * This combines a mapper, a filtered page fetcher and the sonic engine, all resolved from one
     * scope.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): PageItemsPaginationLoader = PageItemsPaginationLoader(
        mapper = p1.get(),
        filteredPageFetcher = p1.get(),
        sonicEngine = p1.get()
    )
}
