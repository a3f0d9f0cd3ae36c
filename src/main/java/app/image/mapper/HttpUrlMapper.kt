package app.image.mapper

import coil.request.Options as ImageOptions
import okhttp3.HttpUrl as v_2

/** Converts the data to its [String] form. */
class HttpUrlMapper : Mapper<v_2, String> {
    /**
     * Never returns null, so this mapper applies to every v_2 value.
     */
    override fun map(data: v_2, options: ImageOptions): String = data.toString()
}
