/*
 * Creates a UserStorageHolder per call, passing it the userPersistentDataSource that the Koin
 * scope resolves for that parameter type.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.UserStorageHolder

internal object InteractorFactory : Function2<Scope, DefinitionParameters, UserStorageHolder> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UserStorageHolder = UserStorageHolder(
        userPersistentDataSource = p1.get()
    )
}
