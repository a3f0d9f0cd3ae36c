/*
 * Koin definition that wraps a caller-supplied FullScreenHandler in a BackPressHandler.
 */
package app.di12

import com.veltavo.playerview.BackPressHandler
import com.veltavo.playerview.FullScreenHandler
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object FullScreenHandlerDefinition : Function2<Scope, DefinitionParameters, BackPressHandler> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BackPressHandler {
        // The FullScreenHandler must be the first injection parameter; the scope is not consulted.
        return BackPressHandler(p2.elementAt(0, FullScreenHandler::class) as FullScreenHandler)
    }
}
