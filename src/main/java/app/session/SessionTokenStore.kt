/*
 * Stores the user and Adobe subject tokens and derives login availability from the user token
 * through AnonymousTokenParser; changes to the stored user token drive observeLoginState.
 */
package app.session

import account.Availability
import app.clientconfig.SharedPreferencesStore
import io.reactivex.Observable

class SessionTokenStore(
    private val lunaPersistentStore: SharedPreferencesStore,
    private val tokenInfoExtractor: AnonymousTokenParser
) {
    /**
     * An anonymous or unreadable token maps to UnavailableState, including the empty default when
     * no token is saved, because splitting an empty string gives a single segment.
     */
    private fun toLoginState(token: String): Availability =
        if (tokenInfoExtractor.parseToken(token).isAnonymousToken) {
            Availability.UnavailableState
        } else {
            Availability.AvailableState
        }

    /**
     * The startWith value is read when this method is called, not on subscribe;
     * distinctUntilChanged then drops repeats, so replacing one signed-in token with another emits
     * nothing new.
     */
    fun observeLoginState(): Observable<Availability> =
        lunaPersistentStore
            .observeKey<String>(USER_TOKEN_KEY)
            .map(this::toLoginState)
            .startWith(getLoginState())
            .distinctUntilChanged()

    fun getAdobeSubjectToken() =
        lunaPersistentStore.getString(ADOBE_SUBJECT_TOKEN_KEY, "")

    fun getUserToken() =
        lunaPersistentStore.getString(USER_TOKEN_KEY, "")

    fun getLoginState(): Availability =
        toLoginState(getUserToken())

    fun clearAdobeSubjectToken() =
        lunaPersistentStore.remove(ADOBE_SUBJECT_TOKEN_KEY)

    fun clearUserToken() =
        lunaPersistentStore.remove(USER_TOKEN_KEY)

    fun saveUserToken(token: String) =
        lunaPersistentStore.putString(USER_TOKEN_KEY, token)

    private companion object {
        const val ADOBE_SUBJECT_TOKEN_KEY = "ADOBE_SUBJECT_TOKEN"
        const val USER_TOKEN_KEY = "USER_TOKEN"
    }
}
