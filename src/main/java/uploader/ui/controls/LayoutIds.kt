package uploader.ui.controls

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * Content of the uploader's small surfaces; RemoveMediaItem draws its remove icon from here, tinted
 * by the surface's content colour.
 */
internal object LayoutIds {
    private val removeIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = null) }

    fun surfaceContent(): @Composable () -> Unit = removeIcon
}
