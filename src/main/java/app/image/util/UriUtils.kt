package app.image.util

import android.content.ContentResolver
import android.net.Uri

/**
 * Checks on file URIs used when mapping image data.
 */
object UriUtils {
    private const val ASSET_ROOT = "android_asset"

    /**
     * A "file" URI under /android_asset/ points into the APK's assets, not at a real file.
     */
    fun isAssetUri(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == ASSET_ROOT

    /**
     * The file path the URI names, or null when it has none.
     */
    fun filePath(uri: Uri): String? = uri.path?.takeIf { it.isNotEmpty() }
}
