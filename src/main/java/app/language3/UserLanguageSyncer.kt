/*
 * Aligns the locally stored language with the user's remote translation language, then restarts
 * the app when the stored language no longer matches the current locale. enforceUserLanguage
 * fetches the remote language and rejects an empty one. With no stored language it compares the
 * device fallback locale with the remote one; if they differ it pushes the device language and
 * rereads the remote one. Otherwise it stores the remote language. Only after that chain completes
 * does the restart check run, reading the store again. Comparisons ignore case and compare only
 * the part before '-' unless both sides carry a region.
 */
package app.language3

import app.device2.AppRestarter
import app.locale.LocaleProvider
import io.reactivex.Completable
import io.reactivex.Single
import language2.Language
import app.res.LunaSettings
import timber.log.Timber

class UserLanguageSyncer(
    private val getUserLanguageUseCase: UserLanguageUseCase,
    private val applicationRestarter: AppRestarter,
    private val updateUserLanguageUseCase: LanguageUpdater,
    private val localeProvider: LocaleProvider
) {

    fun enforceUserLanguage(): Completable {
        // Any logLevel other than Language.NONE skips the whole sync, including the restart check.
        return if (LunaSettings.logLevel != Language.NONE) {
            Timber.d("No enforcing user language taking place as overrideLocalLanguage is set.")
            Completable.complete()
        } else {
            Timber.d("enforcing user language.")
            // An empty remote language errors the chain, so nothing is stored, the restart check
            // is skipped and the error reaches the subscriber.
            getUserLanguageUseCase.getRemoteLanguage()
                .flatMap(::validateRemoteLanguage)
                .doOnSuccess { Timber.i(it) }
                .flatMapCompletable(::syncForRemoteLanguage)
                .andThen(Completable.fromAction { runRestartCheck() })
        }
    }

    private fun validateRemoteLanguage(remoteLanguage: String): Single<String> =
        if (remoteLanguage.isEmpty()) {
            Single.error(IllegalStateException("remote language is empty"))
        } else {
            Single.just(remoteLanguage)
        }

    private fun syncForRemoteLanguage(remoteLanguage: String): Completable {
        val storedLanguage = getUserLanguageUseCase.getStoredLanguage()

        Timber.d("storedLanguage:{$storedLanguage} remoteLanguage:{$remoteLanguage}")

        // A stored value that is empty or whitespace-only counts as a fresh user.
        return if (storedLanguage.isBlank()) {
            handleFreshUser(remoteLanguage)
        } else {
            handleReturningUser(remoteLanguage)
        }
    }

    private fun runRestartCheck() {
        restartIfNeeded()
    }

    private fun String.hasRegionSeparator() = contains("-")
    private fun String.stripRegion() = substringBefore("-")
    private fun String.languagesDiffer(other: String) = !languagesMatch(other)

    /**
     * Example: "en-US" vs "en-GB" both carry regions, so the whole tags are compared and they
     * differ. "en" vs "EN-gb" has a region on one side only, so both reduce to "en" and match.
     */
    private fun String.languagesMatch(other: String): Boolean =
        if (hasRegionSeparator() && other.hasRegionSeparator()) {
            lowercase() == other.lowercase()
        } else {
            lowercase().stripRegion() == other.lowercase().stripRegion()
        }

    private fun handleFreshUser(remoteLanguage: String): Completable {
        Timber.d("fresh user detected")

        val deviceLanguage = localeProvider.getFallbackLocale().toLanguageTag()
        Timber.d("deviceLanguage:{$deviceLanguage}")

        return if (deviceLanguage.languagesMatch(remoteLanguage)) {
            Timber.d("device and remote languages are the same. will not update sonic.")
            // Stores the device tag, not the remote one: device "en-US" with remote "en" matches
            // and stores "en-US".
            updateUserLanguageUseCase.storeLanguage(deviceLanguage)
        } else {
            Timber.d("device and remote languages are different. updating sonic to {$deviceLanguage}")
            // The push swallows its own errors, so the remote language is still reread and stored
            // after a failed update. Single.defer creates that fetch only once the push has
            // completed.
            pushDeviceLanguage(deviceLanguage).andThen(syncStoredLanguage())
        }
    }

    private fun syncStoredLanguage(): Completable =
        Single.defer { fetchRemoteLanguage() }
            .flatMapCompletable(::applyRemoteLanguage)

    private fun fetchRemoteLanguage(): Single<String> =
        getUserLanguageUseCase.getRemoteLanguage()

    private fun applyRemoteLanguage(newRemoteLanguage: String): Completable {
        Timber.d("new remote language {$newRemoteLanguage}")
        return updateUserLanguageUseCase.storeLanguage(newRemoteLanguage)
    }

    private fun handleReturningUser(remoteLanguage: String): Completable {
        return Completable.defer { returningUserSync(remoteLanguage) }
    }

    private fun returningUserSync(remoteLanguage: String): Completable {
        Timber.d("returning user detected")
        return updateUserLanguageUseCase.storeLanguage(remoteLanguage)
    }

    private fun restartIfNeeded() {
        Timber.d("restart needed?")

        val storedLanguage = getUserLanguageUseCase.getStoredLanguage()
        val currentLocaleLanguage = localeProvider.getLocale().toLanguageTag()

        Timber.d("storedLanguage:{$storedLanguage} currentLocaleLanguage:{$currentLocaleLanguage}")

        // Example: stored "de" and locale "de-DE" match because one side lacks a region, so there
        // is no restart. Stored "fr" with locale "en-US" restarts.
        if (storedLanguage.languagesDiffer(currentLocaleLanguage)) {
            Timber.d("[restart] language changed! will restart the app.")
            applicationRestarter.restartApp()
        } else {
            Timber.d("restart not needed")
        }
    }

    private fun pushDeviceLanguage(deviceLanguage: String): Completable {
        return Completable.defer { sendDeviceLanguage(deviceLanguage) }
    }

    private fun sendDeviceLanguage(deviceLanguage: String): Completable {
        Timber.d("updating remote language to {$deviceLanguage}.")

        // Errors are logged and then turned into completion, so a failed remote update does not
        // stop the fresh-user flow.
        return updateUserLanguageUseCase.updateRemoteLanguage(deviceLanguage)
            .doOnError {
                logLanguageUpdateError(deviceLanguage, it)
            }
            .onErrorComplete()
    }

    private fun logLanguageUpdateError(deviceLanguage: String, e: Throwable) {
        Timber.e(e, "failed to set sonic language to {$deviceLanguage}")
    }
}
