/*
 * Reads the session token and login state from the persistent session token store and lets callers
 * watch the login state. Saving a token also passes it to SonicRepository, whereas logout touches
 * only the persistent store.
 */
package app.presentation

import account.Availability
import app.clientconfig.SonicRepository
import app.session.SessionTokenStore
import io.reactivex.Observable
import sonic.session.AuthenticationDataSource

class LoginRepository(
    private val loginPersistentDataSource: SessionTokenStore,
    private val sonicRepository: SonicRepository,
    private val authenticationDataSource: AuthenticationDataSource,
) {

    fun getToken(): String {
        return loginPersistentDataSource.getUserToken()
    }

    fun getCurrentUser(): Availability {
        return loginPersistentDataSource.getLoginState()
    }

    fun observeCurrentUser(): Observable<Availability> {
        return loginPersistentDataSource.observeLoginState()
    }

    fun logout() {
        loginPersistentDataSource.clearUserToken()
    }

    /**
     * The token goes to both the persistent store and SonicRepository, in that order.
     */
    fun saveToken(token: String) {
        loginPersistentDataSource.saveUserToken(token)
        sonicRepository.setUserToken(token)
    }
}
