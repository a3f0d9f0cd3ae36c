package app.account3

import account.IsAnonymousUseCase
import app.account2.UserRepository
import app.ui.visibility.DisplayState
import profile4.ProfileResult

/**
 * Decides whether the display-name prompt is due: only for a registered user whose profile has no
 * name yet, and only once (the profile records that the prompt was seen).
 */
class ShowDisplayNamePromptUseCaseImpl(
    private val privateProfileRepository: UserRepository,
    private val isAnonymousUseCase: IsAnonymousUseCase,
) : AuthSessionSource {

    override suspend fun getSession(): DisplayState {
        if (isAnonymousUseCase.execute()) return DisplayState.NOT_SHOW
        val result = privateProfileRepository.getProfile()
        if (result !is ProfileResult.ProfileSuccess) return DisplayState.NOT_SHOW
        return when {
            result.profile.hasSeenDisplayNamePrompt == true -> DisplayState.ALREADY_DISPLAYED
            result.profile.fullName.isEmpty() -> DisplayState.SHOW
            else -> DisplayState.NOT_SHOW
        }
    }
}
