/*
 * Creates a PageRefreshUseCase per call; its only dependency, templateEngineFeature, is resolved
 * from the Koin scope by the parameter's type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.PageRefreshUseCase

internal object TemplateHolderFactory : Function2<Scope, DefinitionParameters, PageRefreshUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PageRefreshUseCase = PageRefreshUseCase(
        templateEngineFeature = p1.get()
    )
}
