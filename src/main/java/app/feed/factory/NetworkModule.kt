package app.feed.factory

import app.environment3.EnvironmentManager
import httpclient.OkHttpBuilderFactory
import net.brarizo.UserAgentInterceptor
import retrofit2.Retrofit
import user.block.BlockUserApi as BlockUserAPI

class NetworkModule {
    fun provideBlockUserApi(
        okHttpBuilderFactory: OkHttpBuilderFactory,
        envManager: EnvironmentManager,
        userAgentInterceptor: UserAgentInterceptor
    ): BlockUserAPI {

        // Every environment uses the settings' gateway (this machine); Retrofit requires a base URL that ends with a slash.
        val baseUrl = app.environment3.EnvironmentUrls.GATEWAY_URL

        val client = okHttpBuilderFactory.create(listOf(userAgentInterceptor)).build()

        return Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .client(client)
            .baseUrl(baseUrl)
            .build()
            .create(BlockUserAPI::class.java)
    }
}
