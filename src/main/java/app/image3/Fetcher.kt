/*
 * Suspend image fetch returning ImageResult; FetcherFactory builds one from Coil's SourceResult,
 * Options and ImageLoader.
 */
package app.image3

import coil.ImageLoader
import coil.fetch.SourceResult
import coil.request.Options

internal interface Fetcher {

    fun interface FetcherFactory {
        fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Fetcher
    }

    suspend fun fetch(): ImageResult
}
