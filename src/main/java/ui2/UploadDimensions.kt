/*
 * Exposes integer sizes for upload thumbnails and previews.
 */
package ui2

interface UploadDimensions {
    val thumbnailSize: Int
    val previewSize: Int
}
