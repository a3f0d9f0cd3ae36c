/*
 * Sets the view model's public profile to null for every throwable, with no cancellation check,
 * and emits nothing downstream.
 */
package comments.viewmodel

import app.profile6.PublicProfile
import kotlinx.coroutines.flow.FlowCollector

private class UserProfileErrorHandler(
    private val viewModel: CommentsViewModel,
) : suspend (FlowCollector<PublicProfile>, Throwable) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<PublicProfile>, throwable: Throwable) {
        viewModel.setPublicProfile(null)
    }
}
