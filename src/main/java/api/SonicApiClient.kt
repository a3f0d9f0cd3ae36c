/*
 * Base class for API clients that builds one OkHttp client and one Retrofit instance per object,
 * lazily, and exposes Retrofit to subclasses. The Retrofit lazy pulls in the client lazy on its
 * first run, so nothing is built until a subclass reads retrofit. Subclasses supply the JSON:API
 * model classes and extra interceptors. Both are read only at that first build, so later changes
 * to them have no effect on an object that is already built.
 */
package api

import app.network.rxerrors.RxErrorCallAdapterFactory
import com.github.jasminb.jsonapi.DeserializationFeature
import com.github.jasminb.jsonapi.ResourceConverter
import java.io.File
import java.util.concurrent.TimeUnit
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.jakewharton.espresso.OkHttp3IdlingResource
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

abstract class SonicApiClient(
    val sonicLog: Logger,
    val baseUrl: String,
    val cacheDir: String?,
    val isDebug: Boolean
) {
    companion object {}

    /**
     * Read once, when the JSON:API converter is first created.
     */
    abstract val modelClasses: Array<Class<*>>

    abstract val interceptors: List<Interceptor>

    /**
     * Connect, read and write timeouts are each 15 seconds.
     */
    private val httpClientLazy = lazy {
        val clientBuilder = OkHttpClient().newBuilder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)

        // In debug builds, logging at BODY level is added as a network interceptor, which OkHttp
        // runs after the application interceptors, closer to the wire.
        if (isDebug) {
            clientBuilder.addNetworkInterceptor(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            )
        }

        if (cacheDir != null) {
            // The size is 100L * 1024 * 1024 = 104,857,600 bytes. The Long literal keeps the
            // product in Long.
            clientBuilder.cache(Cache(File(cacheDir), 100L * 1024 * 1024))
        }

        // Subclass interceptors are added as application interceptors in list order, so the first
        // one in the list sees each request first.
        interceptors.forEach { clientBuilder.addInterceptor(it) }

        clientBuilder.build().also {
            // Register the client as an idling resource.
            val okHttp3IdlingResource =
                    OkHttp3IdlingResource.create(
                        "sonic_client_idling_resources",
                        it,
                    )

            // Each client object registers its own idling resource, always under the same fixed
            // name.
            androidx.test.espresso.IdlingRegistry
                .getInstance()
                .register(okHttp3IdlingResource)
        }
    }

    /**
     * Retrofit asks converter factories in the order they were added, so the JSON:API factory is
     * consulted before Jackson.
     */
    private val retrofitLazy = lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient())
            .addCallAdapterFactory(RxErrorCallAdapterFactory.create())
            .addConverterFactory(createJsonApiConverter())
            .addConverterFactory(JacksonConverterFactory.create())
            .build()
    }

    private fun createJsonApiConverter() : JSONAPIConverterFactory {
        // The two options let documents whose included resources or relationships use types
        // missing from modelClasses deserialize instead of failing.
        return JSONAPIConverterFactory(ResourceConverter(ObjectMapperProvider.createMapper(), *modelClasses).apply {
            enableDeserializationOption(DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS)
            enableDeserializationOption(DeserializationFeature.ALLOW_UNKNOWN_TYPE_IN_RELATIONSHIP)
        })
    }

    private fun createHttpClient(): OkHttpClient {
        return httpClientLazy.value
    }

    /**
     * The first read builds Retrofit and, through createHttpClient, the OkHttp client. Kotlin's
     * default lazy mode is synchronized, so concurrent first reads still build only one of each.
     */
    protected val retrofit: Retrofit
        get() = retrofitLazy.value
}
