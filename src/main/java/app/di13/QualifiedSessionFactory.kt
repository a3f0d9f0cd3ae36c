/*
 * Returns a UserNameProviderImpl typed as UserNameProvider, with userRepository resolved under
 * UserCacheModule.repositoryQualifier, the same qualifier QualifiedFactory and
 * QualifiedManagerFactory use.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.UserNameProvider
import app.showvideo.UserNameProviderImpl

internal object QualifiedSessionFactory : Function2<Scope, DefinitionParameters, UserNameProvider> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): UserNameProvider = UserNameProviderImpl(
        userRepository = p1.get(UserCacheModule.repositoryQualifier)
    )
}
