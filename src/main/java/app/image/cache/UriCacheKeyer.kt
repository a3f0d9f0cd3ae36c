/*
 * Keys URIs by their string form, except android.resource URIs, which also carry a resource
 * configuration key so each configuration gets separate entries.
 */
package app.image.cache

import android.content.ContentResolver
import android.net.Uri
import imageutils.key
import coil.request.Options as ImageOptions

class UriCacheKeyer : CacheKeyer<Uri> {
    override fun getCacheKey(data: Uri, options: ImageOptions) =
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.key()}"
        } else {
            data.toString()
        }
}
