package app.network2

import app.auth.network.SonicTokenInterceptor
import app.environment3.EnvironmentUrls
import httpclient.OkHttpBuilderFactory
import network2.DiscoHeaderInterceptor
import pt0.b0_2
import retrofit2.converter.gson.GsonConverterFactory
import sonic.SonicAPI

class SonicApiFactory {
    /**
     * The base URL comes from the environment, and both interceptors are handed to the client
     * builder in this order.
     */
    fun createSonicApi(
        okHttpBuilderFactory: OkHttpBuilderFactory,
        configResolver: EnvironmentUrls,
        sonicInterceptor: SonicTokenInterceptor,
        discoClientRulesInterceptor: DiscoHeaderInterceptor
    ): SonicAPI = b0_2.b_2()
        .c(configResolver.discoBaseUrl)
        .b(GsonConverterFactory.create())
        .g(
            okHttpBuilderFactory.create(
                listOf(sonicInterceptor, discoClientRulesInterceptor)
            ).c()
        )
        .e()
        .b(SonicAPI::class.java)
}
