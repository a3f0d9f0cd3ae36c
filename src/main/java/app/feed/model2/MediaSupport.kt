/*
 * Media support is either a given list of resources or unspecified.
 */
package app.feed.model2

import app.media.resource.ResourceHolder

sealed class MediaSupport {
    class Supported(val supportedMedia: List<ResourceHolder>) : MediaSupport()
    object Unspecified : MediaSupport()
}
