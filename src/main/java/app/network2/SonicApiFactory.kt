/*
 * Builds the Retrofit client for the SonicAPI interface, rooted at the environment's disco base
 * URL, with Gson converting bodies. Its HTTP client comes from the shared OkHttp builder factory,
 * given the token interceptor and the header interceptor in that order.
 */
package app.network2

import app.auth.network.SonicTokenInterceptor
import app.environment3.EnvironmentUrls
import httpclient.OkHttpBuilderFactory
import network2.DiscoHeaderInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sonic.api.SonicApi as SonicAPI

class SonicApiFactory {
    fun createSonicApi(
        okHttpBuilderFactory: OkHttpBuilderFactory,
        configResolver: EnvironmentUrls,
        sonicInterceptor: SonicTokenInterceptor,
        discoClientRulesInterceptor: DiscoHeaderInterceptor
    ): SonicAPI = Retrofit.Builder()
        .baseUrl(configResolver.discoBaseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(
            okHttpBuilderFactory.create(
                listOf(sonicInterceptor, discoClientRulesInterceptor)
            ).build()
        )
        .build()
        .create(SonicAPI::class.java)
}
