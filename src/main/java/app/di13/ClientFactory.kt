package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import evtevel.EvteVelFactory

internal object ClientFactory : Function2<Scope, DefinitionParameters, EvteVelFactory> {
    /**
     * The repository's type comes from EvteVelFactory's constructor parameter, not from this
     * call.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): EvteVelFactory = EvteVelFactory(
        sonicRepository = p1.get()
    )
}
