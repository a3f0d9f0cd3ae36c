/*
 * Koin definition that hands out the AppState object itself, so every resolution returns that same
 * instance.
 */
package app.di12

import app.state3.AppState
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ConstantDefinition : Function2<Scope, DefinitionParameters, AppState> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AppState {
        return AppState
    }
}
