/*
 * Reads the user's language from two places: the local AppLanguageStore synchronously, and the
 * repository's translation language as a Single, which UserLanguageSyncer treats as the remote
 * value.
 */
package app.language3

import app.clientconfig.SonicRepository
import app.settings3.AppLanguageStore
import io.reactivex.Single

class UserLanguageUseCase(
    private val sonicRepository: SonicRepository,
    private val languagePersistentDataSource: AppLanguageStore
) {
    fun getStoredLanguage() = languagePersistentDataSource.getLanguage()
    fun getRemoteLanguage(): Single<String> = sonicRepository.getUserTranslationLanguage()
}
