/*
 * Contract for turning Coil image request data into a cache key.
 */
package app.image.cache

import coil.request.Options as ImageOptions

interface CacheKeyer<T : Any> {
    fun getCacheKey(data: T, options: ImageOptions): String
}
