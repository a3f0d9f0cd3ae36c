/*
 * Upload states: idle, progress with an integer, completed, or failed with the failed posts.
 */
package app.category

sealed interface UploadState {
    object IdleState : UploadState
    class ProgressState(val progress: Int) : UploadState
    object CompletedState : UploadState
    class PostsFailedState(val postsFailed: List<ListItem>) : UploadState
}
