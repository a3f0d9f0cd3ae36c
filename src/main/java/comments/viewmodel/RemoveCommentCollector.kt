/*
 * Tracks each successful delete result in analytics with the view model's card id. It then passes
 * the success flag to loadingLiveData.q either way.
 */
package comments.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class RemoveCommentCollector(
    private val viewModel: CommentsViewModel,
    private val deleteNotificationId: String?,
    private val blockNotificationId: String,
) : FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        if (value.isSuccess) {
            // With deleteNotificationId "a" and blockNotificationId "b", userId is "a" and
            // pushTypeId is empty; with a null deleteNotificationId, both are "b".
            viewModel.analytics.trackCommentDeleted(
                cardId = viewModel.getCardIdOf(),
                userId = deleteNotificationId ?: blockNotificationId,
                pushTypeId = if (deleteNotificationId == null) blockNotificationId else "",
            )
        }
        viewModel.loadingLiveData.q(value.isSuccess)
    }
}
