/*
 * Declares reactive operations on per-profile player attributes and on the default audio language.
 * Reads return Single values; writes return Completable results that signal only success or
 * failure.
 */
package app.showvideo

import app.collection.PlayerUserAttributes
import app.collection.PlayerUserAttributesUpdate
import io.reactivex.Completable
import io.reactivex.Single

/**********************
 PURPOSE              : Contract for user attribute operations
 ********************/
interface UserAttributesContract {
    fun getPlayerUserAttributes(profileId: String): Single<PlayerUserAttributes>
    fun updatePlayerUserAttributes(profileId: String, playerUserAttributesUpdate: PlayerUserAttributesUpdate): Completable
    /**
     * Scoped to one profile id, unlike the two language operations below, which take no profile.
     */
    fun clearProfileAttributes(profileId: String): Completable
    fun setDefaultAudioLanguage(language: String): Completable
    fun getAvailableLanguages(): Single<List<String>>
}
