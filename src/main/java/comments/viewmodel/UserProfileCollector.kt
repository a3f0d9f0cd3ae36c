/*
 * Hands each public profile the flow emits to the view model's setPublicProfile, in arrival order.
 */
package comments.viewmodel

import app.profile6.PublicProfile
import kotlinx.coroutines.flow.FlowCollector

private class UserProfileCollector(
    private val viewModel: CommentsViewModel,
) : FlowCollector<PublicProfile> {

    override suspend fun emit(value: PublicProfile) {
        viewModel.setPublicProfile(value)
    }
}
