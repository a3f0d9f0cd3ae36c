/*
 * Contract for replacing a user's content languages with a set of locales.
 */
package app.languages.usecase

import java.util.Locale

interface UpdateContentLanguagesUseCase {
    suspend fun updateContentLanguages(userId: String, contentLanguages: Set<Locale>)
}
