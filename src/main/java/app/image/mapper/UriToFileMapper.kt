package app.image.mapper

import android.content.ContentResolver.SCHEME_FILE
import android.net.Uri
import coil.request.Options as ImageOptions
import app.image.util.UriUtils
import java.io.File

/** Converts a [Uri] to a [File]. */
class UriToFileMapper : Mapper<Uri, File> {

    // Only non-asset URIs without a scheme or with the "file" scheme and an absolute path qualify.
    private fun isFileUri(data: Uri): Boolean =
        !UriUtils.isAssetUri(data) &&
            data.scheme.let { it == null || it == SCHEME_FILE } &&
            data.path.orEmpty().startsWith('/') &&
            UriUtils.filePath(data) != null

    override fun map(data: Uri, options: ImageOptions): File? {
        return if (isFileUri(data)) {
            if (data.scheme == SCHEME_FILE) {
                data.path?.let(::File)
            } else {
                // A schemeless URI is already an absolute path, so its string form is used as is.
                File(data.toString())
            }
        } else {
            null
        }
    }
}
