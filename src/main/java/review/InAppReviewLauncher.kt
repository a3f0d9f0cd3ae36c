/*
 * Launches the Play in-app review flow from a fragment in two asynchronous steps.
 * requestReviewFlow obtains a ReviewInfo, and on success launchReviewFlow shows the flow in the
 * fragment's activity. Completion is reported through logReviewCompleted on the injected provider.
 * Failures of either step are logged, wrapped in ReviewPromptException.
 */
package review

import androidx.fragment.app.Fragment
import app.review2.FirebaseIdProvider
import app.reviewprompt.ReviewPromptException
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import timber.log.Timber
import com.google.android.play.core.review.ReviewManager

class InAppReviewLauncher(
    private val appReviewAnalytics: FirebaseIdProvider,
    private val reviewManagerProvider: ReviewManagerProvider
) : ReviewLauncher {

    override fun launch(
        fragment: Fragment
    ) {
        // A ReviewManager is obtained for each launch from the fragment's context; requireContext
        // throws if the fragment is not attached.
        val reviewManager: ReviewManager = reviewManagerProvider.get(
            context = fragment.requireContext()
        )
        reviewManager.requestReviewFlow()
            .addOnCompleteListener { request: Task<ReviewInfo> ->
                request.startReviewFlow(
                    reviewManager = reviewManager,
                    fragment = fragment,
                    launcher = this
                )
            }
    }

    private fun Task<ReviewInfo>.startReviewFlow(
        reviewManager: ReviewManager,
        fragment: Fragment,
        launcher: InAppReviewLauncher
    ) {
        if (this.isSuccessful) {
            // result is read only after isSuccessful is checked, since Task.getResult throws on a
            // failed task.
            val reviewInfo: ReviewInfo = result
            val flow = reviewManager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
            flow.addOnCompleteListener { task -> launcher.onReviewFlowComplete(task) }
                .addOnFailureListener { exception ->
                    logReviewError(exception)
                }
        } else {
            // A failed request logs its exception and never reaches launchReviewFlow.
            Timber.e(ReviewPromptException(exception!!))
        }
    }

    private fun onReviewFlowComplete(task: Task<*>) {
        appReviewAnalytics.logReviewCompleted()
    }

    private fun logReviewError(exception: Exception) {
        Timber.e(ReviewPromptException(exception!!))
    }
}
