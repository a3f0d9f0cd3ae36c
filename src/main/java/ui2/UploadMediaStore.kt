/*
 * Keeps the upload's selected media as observable state. Additions are checked by validating the
 * URIs with a context, removals go by media id, and clear empties the list.
 */
package ui2

import android.content.Context
import android.net.Uri
import app.media.validation.MediaValidator
import kotlinx.coroutines.flow.StateFlow

interface UploadMediaStore {
    /**
     * Flow holding the media elements
     */
    val mediaFlow: StateFlow<List<MediaUi>>

    val maxMediaCount: Int

    fun addMedia(addedMediaUris: List<Uri>, appContext: Context): Result<MediaValidator.ValidationResult>

    fun removeMedia(mediaId: String)

    /**
     * Clears the media
     */
    fun clear()

}
