/*
 * Bundles media, header and description text with a text-change callback and an optional mentions
 * watcher, which defaults to null.
 */
package app.post.state

import android.widget.EditText
import app.daldevo.model.DaldevoHeader
import media.MediaItem2

data class DaldeVoDescriptionViewState(
    val media: List<MediaItem2>,
    val headerInfo: DaldevoHeader,
    val description: String,
    val textWatcher: (String, Int) -> Unit,
    val mentionsWatcher: ((String, EditText) -> Unit)? = null
)
