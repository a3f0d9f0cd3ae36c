/*
 * Sends a language as the user's player attributes, ignoring the response and reporting only
 * completion or error.
 */
package app.language3

import app.clientconfig.SonicRepository
import io.reactivex.Completable

class SetUserLanguageUseCase(private val sonicRepository: SonicRepository) {
    fun setUserLanguage(language: String): Completable = sonicRepository.putUserPlayerAttributes(language).ignoreElement()
}
