/*
 * Session source over persistent stores, where logout clears stored tokens and observeToken emits
 * the selected profile id stream.
 */
package app.repository

import app.clientconfig.SonicRepository
import app.presentation.SessionSource
import app.session.SessionTokenStore
import app.session.UserSessionStore
import app.user.SUserMapper
import io.reactivex.Completable
import io.reactivex.Observable

class LoginUserRepository(
    private val loginPersistentDataSource: SessionTokenStore,
    private val userPersistentDataSource: UserSessionStore,
    private val sonicRepository: SonicRepository,
    private val sUserToUserMapper: SUserMapper
) : SessionSource {

    /**
     * Clears both tokens in the login store, while the user session store is left untouched.
     */
    private fun clearLoginData() {
        loginPersistentDataSource.clearUserToken()
        loginPersistentDataSource.clearAdobeSubjectToken()
    }

    override fun logout(): Completable {
        // Tokens are cleared only on subscription, and an exception thrown while clearing surfaces
        // as onError.
        return Completable.fromAction { clearLoginData() }
    }

    override fun observeToken(): Observable<String> {
        return userPersistentDataSource.observeSelectedProfileId()
    }
}
