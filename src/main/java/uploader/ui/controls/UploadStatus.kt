package uploader.ui.controls

import androidx.compose.runtime.Composable
import app.category.UploadState
import post.viewstate.LoadingState2
import reactions.ui.UploadProgress
import ui.callbacks2.ScreenCallbacks

/**
 * The post's upload status over the uploader's details, drawn with the feed's upload progress bar:
 * the progress while posting, and a failed post with a retry that posts again. Nothing is drawn
 * while idle or once the upload has completed.
 */
@Composable
fun UploadStatus(status: UploadState, events: ScreenCallbacks) {
    when (status) {
        is UploadState.ProgressState -> UploadProgress(LoadingState2.Progress(status.progress))
        is UploadState.PostsFailedState -> UploadProgress(LoadingState2.Failed(events::onStop))
        UploadState.IdleState, UploadState.CompletedState -> Unit
    }
}
