/*
 * Returns a UserDataSourceImpl typed as QualifiedSource, its userRepository looked up under
 * UserCacheModule.repositoryQualifier instead of the unqualified definition of that type.
 */
package app.di13

import app.parameters.DefinitionParameters
import app.profile.QualifiedSource
import app.profile.UserDataSourceImpl
import org.koin.core.scope.Scope

internal object QualifiedFactory : Function2<Scope, DefinitionParameters, QualifiedSource> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): QualifiedSource = UserDataSourceImpl(
        userRepository = p1.get(UserCacheModule.repositoryQualifier)
    )
}
