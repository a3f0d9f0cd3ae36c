/*
 * Reads both sizes from integer resources through the provider on each access, with no caching.
 */
package ui2

import app.context.ResourceProvider
import app.epoxy2.LibraryResourceIdsC

class UploadDimensionsImpl(private val dynamicResources: ResourceProvider) : UploadDimensions{
    override val thumbnailSize: Int get() = dynamicResources.getInteger(LibraryResourceIdsC.firstId)
    override val previewSize: Int get() = dynamicResources.getInteger(
        LibraryResourceIdsC.secondId)
}
