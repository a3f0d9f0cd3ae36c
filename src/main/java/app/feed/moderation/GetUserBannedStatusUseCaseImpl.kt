/*
 * Resolves the current user's ID on each execute call, then turns the moderation repository's
 * result stream into access statuses, treating a missing ID as allowed.
 */
package app.feed.moderation

import app.content2.AccessStatus
import app.content2.ContentType
import app.moderation2.ModerationRepository
import auth.usecase.FirebaseIdStatusProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetUserBannedStatusUseCaseImpl(
    private val getFirebaseIdUC: FirebaseIdStatusProvider,
    private val authorisationRepository: ModerationRepository
) : BannedStatusUseCase {
    /**
     * The ID status is read when execute is called, not when the returned flow is collected; for
     * example a Result.failure from the repository maps to Allowed, while a success emits the
     * status it wraps.
     */
    override fun execute(actionModeration: ContentType): Flow<AccessStatus> = when (val firebaseIdResult = getFirebaseIdUC.execute()) {
        is FirebaseIdStatusProvider.FirebaseIdStatus.Unavailable -> flowOf(AccessStatus.Allowed)

        else ->
            authorisationRepository.observeModeration(
                (firebaseIdResult as FirebaseIdStatusProvider.FirebaseIdStatus.Available).firebaseId.id,
                actionModeration
            )
            .map {
                // A failed lookup does not block the user
                if (it.exceptionOrNull() != null) AccessStatus.Allowed else it.getOrThrow()
            }
    }
}
