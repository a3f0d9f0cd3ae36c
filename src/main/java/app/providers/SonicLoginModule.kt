/*
 * Hands out the Sonic token data source and repository under their interface types, and starts the
 * repository's initialisation as it is handed out.
 */
package app.providers

import app.auth.datasource.SonicTokenDataSourceImpl
import app.auth.datasource.UserTokenSource
import app.auth4.SonicTokenRepositoryImpl
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.auth.repository.SonicTokenRepo

class SonicLoginModule {

    /**
     * Kotlin mangles the JVM names of internal members, so this annotation keeps the plain name.
     */
    @JvmName("provideSonicLogin")
    internal fun provideSonicLogin(impl: SonicTokenDataSourceImpl): UserTokenSource {
        return impl
    }

    fun provideSonicTokenRepository(impl: SonicTokenRepositoryImpl): SonicTokenRepo {
        // Initialise the repository in the background before handing it out.
        GlobalScope.launch { impl.initialise() }
        return impl
    }
}
