/*
 * Media item model in which only url has no default.
 */
package ui2

import java.util.UUID

data class MediaUI(
    val id: String = UUID.randomUUID().toString(),
    val url: String,
    val name: String = "",
    val width: String = "",
    val height: String = "",
    val sizeBytes: Long = 0L,
    val duration: Int = 0,
    val mimeType: String = "",
    val isVideo: Boolean = false,
)

/** Several uploader files name this class MediaUi. */
typealias MediaUi = MediaUI
