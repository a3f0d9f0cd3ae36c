/*
 * Creates a MetaDataUseCase on each call, giving it the metaPersistentDataSource that the scope
 * resolves for that constructor parameter's type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.MetaDataUseCase

internal object MapperFactory : Function2<Scope, DefinitionParameters, MetaDataUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MetaDataUseCase = MetaDataUseCase(
        metaPersistentDataSource = p1.get()
    )
}
