package app.review2

/**
 * Logs the review prompt analytics event with the user's Firebase id.
 */
interface FirebaseIdProvider {

    fun trackUserId()

    /** Called once the in-app review flow completes; logs the same event as [trackUserId]. */
    fun logReviewCompleted() = trackUserId()
}
