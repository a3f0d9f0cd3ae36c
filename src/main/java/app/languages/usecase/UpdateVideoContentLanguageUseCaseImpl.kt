/*
 * Reads the current user, then builds a profile holding only the chosen language and saves it
 * through the language repository.
 */
package app.languages.usecase

import app.locale2.LanguageProvider
import com.cytario.tourmalet.base.data.model.ProfileAttributes
import com.cytario.tourmalet.base.data.model.SonicProfile
import user.language.UserLanguageRepository
import sonic.SonicUserRepository
import web.WebResult

class UpdateVideoContentLanguageUseCaseImpl(
    private val repository: UserLanguageRepository, private val sonicUserRepository: SonicUserRepository
) : UpdateVideoContentLanguageUseCase {

    override suspend fun execute(language: LanguageProvider): Result<Unit> {

        // The user is fetched first because the profile needs the user's id, so a failed fetch
        // ends the call before anything is saved.
        return when (val userResult = sonicUserRepository.getUser()) {
            is WebResult.Failure -> {
               Result.failure(userResult.error())
            }
            is WebResult.Success -> {
                val profile = SonicProfile(
                    id = userResult.value().id!!,
                    attributes = ProfileAttributes(
                     preferredLanguageTags = listOf(language.getLanguage2())
                    )
                )
                // The repository's result becomes this method's result unchanged.
                repository.saveProfile(profile)
            }
        }

    }
}
