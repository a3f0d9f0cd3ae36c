/*
 * Koin definition creating a Handler bound to the Looper of the thread that resolves it, unlike
 * MainLooperHandlerDefinition.
 */
package app.di12

import android.os.Handler
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object HandlerDefinition : Function2<Scope, DefinitionParameters, Handler> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Handler {
        return Handler()
    }
}
