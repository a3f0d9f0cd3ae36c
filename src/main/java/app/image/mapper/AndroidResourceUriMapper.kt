/*
 * Rewrites an android.resource URI of the form authority/type/name into one that names the numeric
 * resource id. The id is looked up in the authority package's resources.
 */
package app.image.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options as ImageOptions

/** Converts an [Uri] with the scheme 'android.resource' to a [Uri]. */
class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    private fun isAndroidResourceUri(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !data.authority.isNullOrBlank() && data.pathSegments.size == 2
    }

    override fun map(data: Uri, options: ImageOptions): Uri? {
        if (!isAndroidResourceUri(data)) return null
        val authority = data.authority ?: ""
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        // Example: pkg/drawable/icon looks up name icon of type drawable in package pkg.
        val resId = resources.getIdentifier(
            data.pathSegments[1],
            data.pathSegments[0],
            authority,
        )
        // getIdentifier returns 0 when nothing matches, and error then throws
        // IllegalStateException instead of returning null.
        if (resId == 0) {
            error("Invalid android.resource URI: $data")
        }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId")
    }
}
