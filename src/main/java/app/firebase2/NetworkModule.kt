package app.firebase2

import app.environment3.EnvironmentUrls
import app.username.UserMetadataAPI
import net.brarizo.UserAgentInterceptor
import pt0.b0_2
import httpclient.OkHttpBuilderFactory
import retrofit2.converter.gson.GsonConverterFactory
import yr0.w_2

class NetworkModule() {

    fun provideUserMetadataApi(
        okHttpBuilderFactory: OkHttpBuilderFactory,
        userAgentInterceptor: UserAgentInterceptor,
        tokenInterceptor: w_2,
        configResolver: EnvironmentUrls
    ): UserMetadataAPI {
        // Both interceptors go to the client in this order, token first. The base URL is the
        // gateway URL.
        val api = b0_2.b_2()
            .b(GsonConverterFactory.create())
            .g(okHttpBuilderFactory.create(listOf(tokenInterceptor, userAgentInterceptor)).c())
            .c(configResolver.getGatewayUrl())
            .e()
            .b(UserMetadataAPI::class.java)
        return api
    }
}
