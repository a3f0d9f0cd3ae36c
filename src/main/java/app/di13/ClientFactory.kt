package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import evtevel.EvteVelFactory

internal object ClientFactory : Function2<Scope, DefinitionParameters, EvteVelFactory> {
    /**
     * The repository's type comes from EvteVelFactory's constructor parameter, not from this
     * call.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): EvteVelFactory = EvteVelFactory(
        repository = p1.get()
    )
}
