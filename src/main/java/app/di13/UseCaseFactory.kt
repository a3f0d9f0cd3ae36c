/*
 * Creates a UserTokenProvider per call, giving it the userPersistentDataSource that the Koin scope
 * resolves for that type.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.UserTokenProvider

internal object UseCaseFactory : Function2<Scope, DefinitionParameters, UserTokenProvider> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UserTokenProvider = UserTokenProvider(
        userPersistentDataSource = p1.get()
    )
}
