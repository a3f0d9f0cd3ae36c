/*
 * Converts locales to tags and hands the whole set to the repository, which stores them for the
 * user.
 */
package app.languages.usecase

import app.ui2.getLocaleTag
import user.language.UserLanguageRepository
import java.util.Locale

class UpdateContentLanguagesUseCaseImpl(
    private val repository: UserLanguageRepository
) :
    UpdateContentLanguagesUseCase {

    override suspend fun updateContentLanguages(userId: String, contentLanguages: Set<Locale>) {
        repository.updateContentLanguages(
            userId,
            contentLanguages.map { it.getLocaleTag() }.toSet()
        )
    }
}
