/*
 * Turns the banned-status flow for comments into a StateFlow in the view model's scope. Collection
 * starts at once, and the flow reports AccessStatus.Allowed until the first status arrives; each
 * invoke builds a new StateFlow.
 */
package comments.viewmodel

import androidx.lifecycle.viewModelScope
import app.content2.AccessStatus
import app.content2.ContentType
import app.feed.moderation.BannedStatusUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class CommentsFlowProvider(
    private val bannedStatusUseCase: BannedStatusUseCase,
    private val viewModel: CommentsViewModel,
) : () -> StateFlow<AccessStatus> {
    override fun invoke() = bannedStatusUseCase.execute(ContentType.Comments)
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, AccessStatus.Allowed)
}
