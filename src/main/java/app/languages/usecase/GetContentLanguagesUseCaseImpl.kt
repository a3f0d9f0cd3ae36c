/*
 * Loads a user's stored content-language tags, converts each one to a Locale and returns them as a
 * set.
 */
package app.languages.usecase

import app.country.toLocale
import user.language.UserLanguageRepository
import java.util.Locale

class GetContentLanguagesUseCaseImpl(
    private val repository: UserLanguageRepository
) : ContentLanguagesUseCase {
    override suspend fun execute(userId: String): Set<Locale> {
        val languageTags = repository.fetchContentLanguages(userId)
        // Tags that can't be turned into a locale are logged and skipped.
        val locales = languageTags.mapNotNull { tag ->
            try {
                tag.toLocale()
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                null
            }
        }.toSet()
        return locales
    }
}
