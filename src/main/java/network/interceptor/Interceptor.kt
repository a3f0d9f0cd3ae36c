package network.interceptor

import coil.request.ImageRequest as g_2
import coil.request.ImageResult as h_2
import coil.size.Size as i_2

interface Interceptor {

    /**
     * Suspends, so an implementation may wait on other suspending work before returning.
     */
    suspend fun intercept(chain: Chain): h_2

    interface Chain {

        val request: g_2
        val response: i_2
    }
}
