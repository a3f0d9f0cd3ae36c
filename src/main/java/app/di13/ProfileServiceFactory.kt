package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import app.language3.UserLanguageSyncer
import org.koin.core.scope.Scope

internal object ProfileServiceFactory : Function2<Scope, a_2,
        UserLanguageSyncer> {

    override fun invoke(scope: Scope, params: a_2): UserLanguageSyncer {
        // All four collaborators come from the scope. A missing definition makes Koin throw before
        // anything is constructed.
        return UserLanguageSyncer(
            updateUserLanguageUseCase = scope.get(),
            applicationRestarter = scope.get(),
            getUserLanguageUseCase = scope.get(),
            localeProvider = scope.get()
        )
    }
}
