/*
 * Contract for loading a user's content languages as locales.
 */
package app.languages.usecase

import java.util.Locale

interface ContentLanguagesUseCase {
    suspend fun execute(userId: String): Set<Locale>
}
