/*
 * Creates a UserCacheClearer per call; its userCacheRepository is the definition registered under
 * UserCacheModule.repositoryQualifier, not the scope's default one.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.UserCacheClearer

internal object QualifiedManagerFactory : Function2<Scope, DefinitionParameters, UserCacheClearer> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UserCacheClearer = UserCacheClearer(
        userCacheRepository = p1.get(UserCacheModule.repositoryQualifier)
    )
}
