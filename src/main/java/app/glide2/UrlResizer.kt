package app.glide2

import android.net.Uri

object UrlResizer {

    /**
     * With w=800&h=600 and ratio 0.1, this gives w=80.0&h=60.0, and a non-numeric w or h throws
     * NumberFormatException.
     */
    fun buildImageUrl(url: String, ratio: Float = 0.1f, defaultSize: Int = 200): String {
        val newUrl = Uri.parse(url)
        // get width and height from the original url's w and h query parameters
        if (newUrl != null) {
            val width = newUrl.getQueryParameter("w")?.toInt() ?: defaultSize
            val height = newUrl.getQueryParameter("h")?.toInt() ?: defaultSize
            // clear the existing query parameters and build a new url
            val uri = newUrl.buildUpon().clearQuery()
                .appendQueryParameter("fm", "pjpg")
                // size the image by the given ratio
                .appendQueryParameter("w", (width * ratio).toString())
                .appendQueryParameter("h", (height * ratio).toString())
                // 75% quality
                .appendQueryParameter("q", "75")
            // These names are rebuilt above, so original parameters with these names are not
            // copied.
            val setQueryParams = setOf("fm", "w", "h", "q", "")

            // keep every other original query parameter
            newUrl.queryParameterNames.filter {
                !setQueryParams.contains(it)
            }.forEach {
                uri.appendQueryParameter(it, newUrl.getQueryParameter(it))
            }
            // build and make string
            return uri.build().toString()
        } else {
            return ""
        }
    }
}
