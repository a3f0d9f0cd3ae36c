/*
 * Image resource that delegates url and mimeType to its wrapped resource and adds optional
 * metadata and a high-resolution string.
 */
package app.media.resource

import ui2.MediaMetaData as MetaData

data class Image internal constructor(
    override val resource: Resource,
    val metaData: MetaData? = null,
    val highResResource: String? = null,
) : Resource by resource, ResourceHolder
