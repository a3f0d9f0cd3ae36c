package app.review2

import analytics2.DeveloperEvent
import auth.usecase.FirebaseIdStatusProvider
import analytics.TrackerLogger

/**
 * Firebase ids are logged only when the status is Available; any other status skips analytics and
 * only passes a message to Timber.w.
 */
class UserIdTracker(
    private val analytics: TrackerLogger,
    private val getFirebaseIdUseCase: FirebaseIdStatusProvider,
) : FirebaseIdProvider {

    override fun trackUserId() {
        when (val firebaseIdStatus =
            getFirebaseIdUseCase.execute()) {
            is FirebaseIdStatusProvider.FirebaseIdStatus.Available ->
                DeveloperEvent(
                    ReviewPromptEvent.ReviewPromptRequested,
                    firebaseIdStatus.firebaseId.id,
                    "",
                ).log(analytics)

            else -> timber.log.Timber.w("Couldn't retrieve userId")
        }
    }
}
