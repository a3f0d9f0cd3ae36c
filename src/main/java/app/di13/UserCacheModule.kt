/*
 * Holds the string qualifier that PageRepositoryFactory uses to select a named user repository
 * binding.
 */
package app.di13

import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

object UserCacheModule {
    val repositoryQualifier = StringQualifier("UserCacheRepository")

    val repositoryModule = module {

    }
}
