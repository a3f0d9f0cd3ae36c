package app.upload.cache

import app.category.ListItem
import app.category.UploadSessionId
import app.category.UploadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * In-memory state of the current upload session: its id and how far its uploads got. With no upload
 * under way it holds CompletedState, the state that hides the upload strip.
 */
class MemoryCache {

    private val state = MutableStateFlow<UploadState>(UploadState.CompletedState)

    private var currentSessionId = UploadSessionId("")

    fun observe(): Flow<UploadState> = state.asStateFlow()

    fun put(uploadSessionId: UploadSessionId) {
        currentSessionId = uploadSessionId
    }

    fun sessionId(): UploadSessionId = currentSessionId

    fun updateProgress(progress: Int) {
        state.value = UploadState.ProgressState(progress)
    }

    fun completeUpload() {
        state.value = UploadState.CompletedState
    }

    fun setFailedUploads(failed: List<ListItem>) {
        state.value = UploadState.PostsFailedState(failed)
    }

    fun clear() {
        state.value = UploadState.CompletedState
    }
}
