/*
 * Koin definition that assembles a UserLanguageSyncer from four scope lookups: use cases that
 * update and get the user language, an application restarter and a locale provider, each resolved
 * by inferred type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import app.language3.UserLanguageSyncer
import org.koin.core.scope.Scope

internal object ProfileServiceFactory : Function2<Scope, ParametersHolder,
        UserLanguageSyncer> {

    override fun invoke(scope: Scope, params: ParametersHolder): UserLanguageSyncer {
        return UserLanguageSyncer(
            updateUserLanguageUseCase = scope.get(),
            applicationRestarter = scope.get(),
            getUserLanguageUseCase = scope.get(),
            localeProvider = scope.get()
        )
    }
}
