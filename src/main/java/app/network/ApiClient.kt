/*
 * Sends gzip JSON POSTs through the service. setHeaders replaces all of the interceptor's stored
 * headers at once.
 */
package app.network

import java.util.Hashtable
import okhttp3.RequestBody

class ApiClient internal constructor(
    private val interceptor: HeaderInterceptor,
    private val apiService: ApiService
) {

    fun setHeaders(headers: Hashtable<String, String>?) {
        val internalHeaders = interceptor.headers
        internalHeaders.clear()
        // A null argument clears every stored header.
        internalHeaders.putAll(headers ?: emptyMap())
    }

    fun post(url: String, body: RequestBody) =
        apiService.postGzipJson(url = url, body = body)
}
