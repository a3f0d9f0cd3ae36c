/*
 * Contract for saving a language locally and for pushing it to the remote profile.
 */
package app.language3

import io.reactivex.Completable

interface LanguageUpdater {
    fun storeLanguage(language: String): Completable
    fun updateRemoteLanguage(language: String): Completable
}
