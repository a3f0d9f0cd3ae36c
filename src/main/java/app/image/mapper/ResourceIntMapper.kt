/*
 * Turns an Int resource id into an android.resource URI under the app's own package. It returns
 * null for ids the app's resources do not know.
 */
package app.image.mapper

import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options as ImageOptions

/** Converts an [Int] resource ID to a [Uri]. */
class ResourceIntMapper : Mapper<Int, Uri> {
    override fun map(data: Int, options: ImageOptions): Uri? {
        if (!isValidResource(data, options.context)) return null
        return "$SCHEME_ANDROID_RESOURCE://${options.context.packageName}/$data".toUri()
    }

    /**
     * Validity is probed through the entry name, and a NotFoundException counts as invalid.
     */
    private fun isValidResource(data: Int, context: Context) = try {
        context.resources.getResourceEntryName(data) != null
    } catch (_: Resources.NotFoundException) {
        false
    }
}
