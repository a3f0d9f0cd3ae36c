/*
 * Builds a PageItemsPaginationLoader from three scope lookups, sonicPageMapper,
 * getPageFromUrlUseCase and templateEngineFeature, each resolved by its parameter type when invoke
 * runs.
 */
package app.di13

import app.pagedata.PageItemsPaginationLoader
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PageMapperFactory : Function2<Scope, DefinitionParameters, PageItemsPaginationLoader> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PageItemsPaginationLoader = PageItemsPaginationLoader(
        sonicPageMapper = p1.get(),
        getPageFromUrlUseCase = p1.get(),
        templateEngineFeature = p1.get()
    )
}
