/*
 * Builds a CastConnectionMetadataFactory from three scope lookups, each resolved by its parameter
 * type; resolution fails if any of the three dependencies has no definition in the scope.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.CastConnectionMetadataFactory

internal object AggregateFactory : Function2<Scope, DefinitionParameters, CastConnectionMetadataFactory> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): CastConnectionMetadataFactory = CastConnectionMetadataFactory(
        metaPersistentDataSource = p1.get(),
        lunaConfigurationDataStore = p1.get(),
        loginPersistentDataSource = p1.get()
    )
}
