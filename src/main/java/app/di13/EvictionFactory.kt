package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import app.language3.AudioLanguageProvider
import org.koin.core.scope.Scope

internal object EvictionFactory : Function2<Scope, a_2,
        AudioLanguageProvider> {

    override fun invoke(scope: Scope, params: a_2): AudioLanguageProvider {
        // Resolves contentManagementRepository by type and wraps it in a new provider.
        return AudioLanguageProvider(
            sonicRepository = scope.get()
        )
    }
}
