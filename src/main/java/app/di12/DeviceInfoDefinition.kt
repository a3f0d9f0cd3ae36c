/*
 * Koin definition building an AudioFocusRequester from the Koin Android context; it takes nothing
 * from the scope graph or the injection parameters.
 */
package app.di12

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import player.AudioFocusRequester

internal object DeviceInfoDefinition : Function2<Scope, DefinitionParameters, AudioFocusRequester> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AudioFocusRequester {
        return AudioFocusRequester(p1.androidContext())
    }
}
