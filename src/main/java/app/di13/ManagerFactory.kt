/*
 * Creates a UserStorageHolderM per call, with its userSessionStore resolved from the Koin scope by
 * the constructor parameter's type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.UserStorageHolderM

internal object ManagerFactory : Function2<Scope, DefinitionParameters, UserStorageHolderM> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UserStorageHolderM = UserStorageHolderM(
        userSessionStore = p1.get()
    )
}
