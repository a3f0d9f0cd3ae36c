package app.image.mapper

import coil.request.Options as ImageOptions
import okhttp3.HttpUrl

/** Converts the data to its [String] form. */
class HttpUrlMapper : Mapper<HttpUrl, String> {
    /**
     * Never returns null, so this mapper applies to every HttpUrl value.
     */
    override fun map(data: HttpUrl, options: ImageOptions): String = data.toString()
}
