/*
 * Keys files by path, optionally adding the last-modified time so an edited file misses the cache:
 * "/a.png:1000".
 */
package app.image.cache

import java.io.File
import coil.request.Options as ImageOptions

class FileCacheKeyer(
    private val addLastModifiedToFileCacheKey: Boolean
) : CacheKeyer<File> {
    override fun getCacheKey(data: File, options: ImageOptions) =
        if (addLastModifiedToFileCacheKey) "${data.path}:${data.lastModified()}" else data.path
}
