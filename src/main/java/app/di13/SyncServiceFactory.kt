package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import app.language3.UserLanguageUseCase
import org.koin.core.scope.Scope

internal object SyncServiceFactory : Function2<Scope, a_2,
        UserLanguageUseCase> {
    override fun invoke(scope: Scope, params: a_2): UserLanguageUseCase {
        // Both repository and languageStore are resolved by their parameter types from this scope.
        return UserLanguageUseCase(
            sonicRepository = scope.get(),
            languagePersistentDataSource = scope.get()
        )
    }
}
