package app.image.mapper

import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options as ImageOptions

/** Converts a string with a URI scheme to a [Uri]. */
class StringUriMapper : Mapper<String, Uri> {
    /**
     * Never null: any string parses, so this mapper always applies.
     */
    override fun map(data: String, options: ImageOptions): Uri =
        // Parse a string. Example: "https://example.com".
        (data.toUri())
}
