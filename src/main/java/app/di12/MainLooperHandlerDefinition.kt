/*
 * Koin definition creating a Handler tied to the main Looper, so posted work runs on the UI thread
 * whichever thread resolves it.
 */
package app.di12

import android.os.Handler
import android.os.Looper
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object MainLooperHandlerDefinition : Function2<Scope, DefinitionParameters, Handler> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Handler {
        return Handler(Looper.getMainLooper())
    }
}
