package httpclient

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Creates OkHttp client builders carrying the given interceptors, in order.
 */
interface OkHttpBuilderFactory {
    fun create(interceptors: List<Interceptor>): OkHttpClient.Builder
}
