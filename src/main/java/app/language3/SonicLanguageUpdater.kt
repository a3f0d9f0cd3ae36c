/*
 * Implements LanguageUpdater over the Sonic repository and AppLanguageStore. Storing only writes
 * locally, while updating remotely creates a profile first and then writes locally.
 */
package app.language3

import app.clientconfig.SonicRepository
import app.settings3.AppLanguageStore
import io.reactivex.Completable

class SonicLanguageUpdater(
    private val sonicRepository: SonicRepository,
    private val languagePersistentDataSource: AppLanguageStore
) : LanguageUpdater {

    override fun storeLanguage(language: String): Completable = Completable.fromAction {
        languagePersistentDataSource.setLanguage(language)
    }

    /**
     * andThen subscribes to the local write only after createProfile succeeds, so a failed
     * createProfile leaves the stored language unchanged.
     */
    override fun updateRemoteLanguage(language: String): Completable =
        sonicRepository.createProfile(language).ignoreElement().andThen(
            Completable.fromAction {
                languagePersistentDataSource.setLanguage(language)
            }
        )
}
