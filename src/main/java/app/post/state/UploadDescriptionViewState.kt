/*
 * Bundles media, title, description and text-change callbacks for the description view; the
 * mentions callback is optional.
 */
package app.post.state

import android.widget.EditText
import media.MediaItem2

data class UploadDescriptionViewState(
    val media: MutableList<MediaItem2>,
    val textWatcher: (String, Int) -> Unit,
    val title: String,
    val description: String,
    val mentionsWatcher: (
        (String, EditText) -> Unit
    )? = null
)
