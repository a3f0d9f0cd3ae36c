package api

import app.network.rxerrors.RxErrorCallAdapterFactory
import com.github.jasminb.jsonapi.DeserializationFeature
import com.github.jasminb.jsonapi.ResourceConverter
import java.io.File
import java.util.concurrent.TimeUnit
import pt0.b0_2
import yr0.c_2
import yr0.w_2
import yr0.z_2

abstract class SonicApiClient(
    val sonicLog: Logger,
    val baseUrl: String,
    val cacheDir: String?,
    val isDebug: Boolean
) {
    companion object

    abstract val modelClasses: Array<Class<*>>

    abstract val interceptors: List<w_2>

    /**
     * Built once, on first access, and reused by retrofitLazy through createHttpClient().
     */
    private val httpClientLazy = lazy {
        val clientBuilder = z_2().C()
            .e(15, TimeUnit.SECONDS)
            .K(15, TimeUnit.SECONDS)
            .Q(15, TimeUnit.SECONDS)

        if (isDebug) {
            clientBuilder.b(
                ms0.a_2().e(ms0.a_2.a_3.BODY)
            )
        }

        // Cache size is 100L * 1024 * 1024 = 104,857,600 bytes. A null cacheDir means the client
        // gets no cache.
        if (cacheDir != null) {
            clientBuilder.d(c_2(File(cacheDir), 100L * 1024 * 1024))
        }

        // Entries are added in list order, after the debug BODY setting.
        interceptors.forEach { clientBuilder.a(it) }

        // Registration runs once, because it happens inside the lazy block.
        clientBuilder.c().also {
            // Register the client as an idling resource.
            val okHttp3IdlingResource =
                    ur.a_2.a(
                        "sonic_client_idling_resources",
                        it,
                    )

            q5.a_2
                .a()
                .b(okHttp3IdlingResource)
        }
    }

    /**
     * baseUrl is read the first time retrofit is accessed, not when the client object is
     * constructed.
     */
    private val retrofitLazy = lazy {
        b0_2.b_2()
            .c(baseUrl)
            .g(createHttpClient())
            .a(RxErrorCallAdapterFactory.create())
            .b(createJsonApiConverter())
            .b(rt0.a_2.f())
            .e()
    }

    /**
     * modelClasses is spread, so each listed class is passed to the ResourceConverter as its own
     * argument.
     */
    private fun createJsonApiConverter() : bj.a_2 {
        return bj.a_2(ResourceConverter(ObjectMapperProvider.createMapper(), *modelClasses).apply {
            e(DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS)
            e(DeserializationFeature.ALLOW_UNKNOWN_TYPE_IN_RELATIONSHIP)
        })
    }

    private fun createHttpClient(): z_2 {
        return httpClientLazy.value
    }

    protected val retrofit: b0_2
        get() = retrofitLazy.value
}
