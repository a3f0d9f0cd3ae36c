/*
 * Saves a completed or edited profile and reports the result as an upload outcome. It reads the
 * current profile aggregate, fetches auth credentials, syncs the parameters to the user
 * repository, stores the new username in the aggregate, and creates a profile with the image when
 * one is given. An exception in any of these steps is logged and returned as UploadFailure.
 * Analytics events are logged only after success: the image event for a non-empty image, and the
 * username event only when the username changed. Both events are tagged complete_profile or
 * edit_profile by firstTimeInApp.
 */
package auth.usecase

import app.account2.UserRepository
import app.analytics4.UserInteractionEvent
import app.ui.events.Button2
import app.ui.events.Selected
import logging.Logger
import profile.model.ProfileAggregate
import profile4.UpdateProfileParams

class CompleteProfileUseCaseImpl(
    private val getFirebaseAuthCredentialsUseCase: GetFirebaseAuthCredentialsUseCase,
    private val profileManager: ProfileAggregateManager,
    private val privateProfileRepository: UserRepository,
) : MediaUploadUseCase {
    /**
     * With no loaded aggregate, this returns UploadFailure wrapping IllegalStateException before
     * any repository call is made.
     */
    override suspend fun upload(param: UpdateProfileParams): MediaUploadUseCase.UploadOutcome {
        val profileAggregate = profileManager.getProfileAggregate().value
        if (profileAggregate == null) {
            Logger.error("Failed completeProfile")
            return MediaUploadUseCase.UploadOutcome.UploadFailure(IllegalStateException())
        }

        // This stays null when profileImage is null, so UploadSuccess(null) means no image was
        // sent.
        var mediaId: Long? = null
        // Syncing and the aggregate update run before createProfile, so a failure in createProfile
        // comes after both have already happened.
        try {
            val credentials = getFirebaseAuthCredentialsUseCase.getCredentials()
            privateProfileRepository.syncData(param)
            saveProfile(profileAggregate, param)

            param.profileImage?.let {
                mediaId = privateProfileRepository.createProfile(credentials.firebaseAuthID, it)
            }
        } catch (error: Exception) {
            Logger.exception(error)
            return MediaUploadUseCase.UploadOutcome.UploadFailure(error)
        }

        logImageSubmitted(param.profileImage, param.firstTimeInApp)
        // With orEmpty, null and "" count as equal. An old null and a new "" log no event.
        logUsernameSubmitted(profileAggregate.username.orEmpty(), param.username.orEmpty(), param.firstTimeInApp)

        return MediaUploadUseCase.UploadOutcome.UploadSuccess(mediaId)
    }

    private fun saveProfile(profileAggregate: ProfileAggregate, param: UpdateProfileParams) {
        // A null param.username replaces the stored username with null.
        profileManager.setProfileAggregate(profileAggregate.copy(username = param.username))
    }

    private fun logImageSubmitted(profileImage: String?, isProfileFirstTimeCreation: Boolean) {
        profileImage?.takeIf { it.isNotEmpty() }?.let {
            UserInteractionEvent(
                element = ProfileImageSubmittedEvent,
                type = Button2,
                event = Selected,
                context = mapOf("item_name" to if (isProfileFirstTimeCreation) "complete_profile" else "edit_profile")
            ).log()
        }
    }

    private fun logUsernameSubmitted(oldUsername: String, newUsername: String, isProfileFirstTimeCreation: Boolean) {
        if (oldUsername != newUsername) {
            UserInteractionEvent(
                element = ProfileUsernameSubmittedEvent,
                type = Button2,
                event = Selected,
                context = mapOf("item_name" to if (isProfileFirstTimeCreation) "complete_profile" else "edit_profile")
            ).log()
        }
    }

    companion object
}
