/*
 * Contract for saving a video content language, reporting success or failure.
 */
package app.languages.usecase

import app.locale2.LanguageProvider

interface UpdateVideoContentLanguageUseCase {
    suspend fun execute(language: LanguageProvider): Result<Unit>
}
