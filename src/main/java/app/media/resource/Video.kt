/*
 * Video resource that delegates url and mimeType to its wrapped resource and adds optional
 * metadata and a thumbnail resource.
 */
package app.media.resource

import ui2.MediaMetaData as MetaData

data class Video internal constructor(
    override val resource: Resource,
    val metaData: MetaData? = null,
    val thumbnail: Resource? = null,
) : Resource by resource, ResourceHolder
