/*
 * Exposes the stream URL and its license URL as read-only properties.
 */
package app.player.stream

interface StreamUrls {
    val streamUrl: String
    val licenseUrl: String
}
