/*
 * Koin definition that builds a LoginRepository from three scope lookups; each scope.get() infers
 * its type from the named constructor parameter, and any missing binding makes resolution fail.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.presentation.LoginRepository

internal object PageLoaderFactory : Function2<Scope, ParametersHolder,
        LoginRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): LoginRepository {
        return LoginRepository(
            sonicRepository = scope.get(),
            authenticationDataSource = scope.get(),
            loginPersistentDataSource = scope.get()
        )
    }
}
