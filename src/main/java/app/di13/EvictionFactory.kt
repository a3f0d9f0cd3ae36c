/*
 * Koin definition that builds an AudioLanguageProvider over the sonicRepository binding, resolved
 * from the scope that Koin passes to this function.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import app.language3.AudioLanguageProvider
import org.koin.core.scope.Scope

internal object EvictionFactory : Function2<Scope, ParametersHolder,
        AudioLanguageProvider> {

    override fun invoke(scope: Scope, params: ParametersHolder): AudioLanguageProvider {
        return AudioLanguageProvider(
            sonicRepository = scope.get()
        )
    }
}
