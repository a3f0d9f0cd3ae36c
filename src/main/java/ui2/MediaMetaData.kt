/*
 * Media URI plus video flag, duration in ms, byte size and MIME type.
 */
package ui2

import android.net.Uri

data class MediaMetaData(
    val mediaUri: Uri,
    val isVideo: Boolean,
    val durationMS: Int,
    val sizeBytes: Long,
    val mimeType: String)
