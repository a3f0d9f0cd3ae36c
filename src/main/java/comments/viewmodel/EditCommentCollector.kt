/*
 * Tracks each successful edit result in analytics with the view model's card id. It then passes
 * the success flag to loadingLiveData.q, on success and on failure alike.
 */
package comments.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class EditCommentCollector(
    private val viewModel: CommentsViewModel,
    private val deleteNotificationId: String?,
    private val blockNotificationId: String,
) : FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        if (value.isSuccess) {
            // With deleteNotificationId "a" and blockNotificationId "b", userId is "a" and
            // pushTypeId is "b"; with a null deleteNotificationId, userId is "b" and pushTypeId is
            // empty.
            viewModel.analytics.trackCommentEdited(
                cardId = viewModel.getCardIdOf(),
                userId = deleteNotificationId ?: blockNotificationId,
                pushTypeId = if (deleteNotificationId == null) "" else blockNotificationId,
            )
        }
        viewModel.loadingLiveData.q(value.isSuccess)
    }
}
