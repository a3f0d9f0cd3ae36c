package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.CastConnectionMetadataFactory

internal object AggregateFactory : Function2<Scope, DefinitionParameters, CastConnectionMetadataFactory> {
    /**
     * This needs the session token store plus both the luna config store and accessor from one
     * scope.
     */
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): CastConnectionMetadataFactory = CastConnectionMetadataFactory(
        sessionTokenStore = p1.get(),
        lunaConfigStore = p1.get(),
        lunaConfigAccessor = p1.get()
    )
}
