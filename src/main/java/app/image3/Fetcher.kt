package app.image3

import coil.ImageLoader as g_2
import coil.fetch.SourceResult as m_2
import coil.request.Options as l_2

internal interface Fetcher {

    /**
     * A fun interface, so a factory can be given as a lambda.
     */
    fun interface FetcherFactory {
        fun create(result: m_2, options: l_2, imageLoader: g_2): Fetcher
    }

    suspend fun fetch(): ImageResult
}
