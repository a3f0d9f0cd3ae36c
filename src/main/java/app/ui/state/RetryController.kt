/*
 * Maps upload states to LoadingState2 values in a StateFlow that starts as Hidden, so observers
 * always see a current value.
 */
package app.ui.state

import app.category.ListItem
import app.category.UploadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import post.viewstate.LoadingState2

class RetryController(
    private var retryAction: (List<ListItem>) -> Unit,
){
    private val _state: MutableStateFlow<LoadingState2> = MutableStateFlow(LoadingState2.Hidden)
    val stateFlow: StateFlow<LoadingState2> get() = _state.asStateFlow()
    suspend fun handleEvent(event: UploadState) {
        when (event) {
            is UploadState.ProgressState -> _state.emit(LoadingState2.Progress(event.progress))
            is UploadState.PostsFailedState -> _state.emit(LoadingState2.Failed{
                retryAction(event.postsFailed)
            })
            UploadState.IdleState -> _state.emit(LoadingState2.Idle)
            // Completion returns the flow to Hidden, its initial value, while IdleState maps to
            // Idle.
            UploadState.CompletedState -> _state.emit(LoadingState2.Hidden)
        }
    }
}
