/*
 * Keeps the selected upload media in a state flow and validates each addition together with the
 * items already held. Readers observe the read-only mediaFlow. Writes to the state happen under
 * stateLock, so commits, removals and clears do not interleave. addMedia validates outside the
 * lock and commits only if the list is still the one it validated, looping otherwise.
 */
package ui2

import android.content.Context
import android.net.Uri
import app.media.validation.MediaValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class UploadMediaStoreImpl(
    private val mediaValidator: MediaValidator
) : UploadMediaStore {

    private val mediaState: MutableStateFlow<List<MediaUi>> = MutableStateFlow(emptyList())
    private val stateLock = Any()
    override val mediaFlow: StateFlow<List<MediaUi>> = mediaState.asStateFlow()
    /**
     * Read once from the validator when the store is built.
     */
    override val maxMediaCount: Int = mediaValidator.maxItems

    override fun addMedia(addedMediaUris: List<Uri>, appContext: Context): Result<MediaValidator.ValidationResult> {
        return try {
            var validationResult: MediaValidator.ValidationResult
            do {
                val currentMedia = mediaState.value
                // Existing items are validated again together with the new ones, so the validator
                // sees the full combined list. For example, 2 current and 3 added URIs reach it as
                // one list of 5.
                val currentMediaMetaData: List<Uri> = currentMedia.map { Uri.parse(it.url) }

                val result: MediaValidator.ValidationResult =
                    validateMedia(currentMediaMetaData + addedMediaUris, appContext)
                validationResult = result

                // Only a Validated result replaces the state. Any other result leaves media untouched
                // but is still returned as success. If the state changed meanwhile, validate again.
                val applied = result !is MediaValidator.ValidationResult.Validated ||
                    synchronized(stateLock) {
                        (mediaState.value == currentMedia).also {
                            if (it) updateMediaState(result.mediaMetaData)
                        }
                    }
            } while (!applied)

            Result.success(validationResult)
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    override fun removeMedia(mediaId: String) {
        synchronized(stateLock) {
            // An unknown id leaves the list unchanged, and every item with the matching id is
            // dropped.
            mediaState.update { currentMedia ->
                currentMedia.filterNot {
                    it.id == mediaId
                }
            }
        }
    }

    override fun clear() {
        synchronized(stateLock) {
            mediaState.update { emptyList() }
        }
    }

    private fun validateMedia(mediaUris: List<Uri>, appContext: Context): MediaValidator.ValidationResult {
        return mediaValidator.validate(mediaUris, appContext)
    }

    /**
     * Replaces the whole list with entries built from the validated metadata. The previous list is
     * not merged in.
     */
    private fun updateMediaState(list: List<MediaMetaData>) {
        mediaState.update { currentList ->
            list.map {
                MediaUi(
                    url = it.mediaUri.toString(),
                    sizeBytes = it.sizeBytes,
                    duration = it.durationMS,
                    mimeType = it.mimeType,
                    isVideo = it.isVideo
                )
            }
        }
    }
}
