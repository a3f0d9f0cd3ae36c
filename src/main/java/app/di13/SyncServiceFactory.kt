/*
 * Koin definition that builds a UserLanguageUseCase from two scope lookups, the sonicRepository
 * and the languagePersistentDataSource, each resolved by inferred type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import app.language3.UserLanguageUseCase
import org.koin.core.scope.Scope

internal object SyncServiceFactory : Function2<Scope, ParametersHolder,
        UserLanguageUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserLanguageUseCase {
        return UserLanguageUseCase(
            sonicRepository = scope.get(),
            languagePersistentDataSource = scope.get()
        )
    }
}
