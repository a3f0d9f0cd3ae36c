/*
 * Sealed contract for media resources: a url plus an optional mime type.
 */
package app.media.resource

sealed interface Resource {
    val url: String
    val mimeType: String?
}
