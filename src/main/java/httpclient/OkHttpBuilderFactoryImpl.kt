package httpclient

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Debuggable builds also log each request and response body after the given interceptors.
 */
class OkHttpBuilderFactoryImpl(
    private val isDebuggable: Boolean
) : OkHttpBuilderFactory {

    override fun create(interceptors: List<Interceptor>): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        interceptors.forEach { builder.addInterceptor(it) }
        if (isDebuggable) {
            builder.addInterceptor(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            )
        }
        return builder
    }
}
