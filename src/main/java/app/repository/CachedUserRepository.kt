/*
 * Wraps a session source, clearing the cached user on logout and passing token observation through
 * unchanged.
 */
package app.repository

import app.presentation.SessionSource
import app.session5.UserStore
import io.reactivex.Completable
import io.reactivex.Observable

class CachedUserRepository(
    private val userCacheDataSource: UserStore,
    private val userRepository: SessionSource
) : SessionSource {

    override fun logout(): Completable {
        // The cache is cleared when logout() is called, before the returned Completable is
        // subscribed.
        userCacheDataSource.clearUser()
        return userRepository.logout()
    }

    override fun observeToken(): Observable<String> {
        return userRepository.observeToken()
    }
}
