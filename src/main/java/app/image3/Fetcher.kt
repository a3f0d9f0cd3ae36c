package app.image3

import l6.g_2
import r6.m_2
import x6.l_2

internal interface Fetcher {

    /**
     * A fun interface, so a factory can be given as a lambda.
     */
    fun interface FetcherFactory {
        fun create(result: m_2, options: l_2, imageLoader: g_2): Fetcher
    }

    suspend fun fetch(): ImageResult
}
