/*
 * Builds the Retrofit-backed SearchApi client, always pointed at EnvironmentUrls.GATEWAY_URL, with
 * Gson for JSON bodies.
 */
package searchapi

import app.environment3.EnvironmentManager
import app.inject.feed.SearchApi as SearchAPI
import httpclient.OkHttpBuilderFactory
import net.brarizo.UserAgentInterceptor
import retrofit2.Retrofit

/**
 * Providing Retrofit for Search Related APIs
 * */
internal class SearchApiModule {

    fun provideSearchApi(
        okHttpBuilderFactory: OkHttpBuilderFactory,
        envManager: EnvironmentManager,
        userAgentInterceptor: UserAgentInterceptor
    ): SearchAPI {
        // Every environment uses the settings' gateway (this machine).
        val baseUrl = app.environment3.EnvironmentUrls.GATEWAY_URL
        // The OkHttp client comes from okHttpBuilderFactory with the user-agent interceptor as the
        // only interceptor passed to it, so request headers are whatever that interceptor and the
        // factory's defaults add.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .client(
                okHttpBuilderFactory
                    .create(listOf(userAgentInterceptor))
                    .build()
            )
            .baseUrl(baseUrl)
            .build()

        // Retrofit returns a generated proxy whose calls resolve their paths against baseUrl.
        return retrofit.create(SearchAPI::class.java)
    }
}
