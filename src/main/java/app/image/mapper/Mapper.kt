package app.image.mapper

import coil.request.Options as ImageOptions

/** Converts a piece of [data] to a piece of data of a different type. */
fun interface Mapper<T : Any, V : Any> {

    /**
     * Returns null when this mapper does not apply to the data.
     */
    fun map(data: T, options: ImageOptions): V?
}
