/*
 * Suspending interception hook whose chain exposes a Coil image request and a size, and which
 * returns an image result.
 */
package network.interceptor

import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

interface Interceptor {

    suspend fun intercept(chain: Chain): ImageResult

    interface Chain {

        val request: ImageRequest
        val response: Size
    }
}
