/*
 * Koin definition wrapping the Koin Android context in a new ResourceHelper each time it is
 * invoked; parameters are ignored.
 */
package app.di12

import app.playback.ResourceHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextBoundDefinition : Function2<Scope, DefinitionParameters, ResourceHelper> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ResourceHelper {
        return ResourceHelper(p1.androidContext())
    }
}
