/*
 * Builds the Retrofit client for MarketingApi and exposes two implementations under their
 * interface types. The client takes its base URL from the gateway URL, converts bodies with Gson,
 * and sends requests through an OkHttp client that carries the user-agent interceptor.
 */
package modules

import app.account2.AuthGateway
import app.auth.datasource.MarketingDataSource
import app.auth.datasource.MarketingDataSourceImpl
import app.auth.network.MarketingApi
import app.auth4.MarketingRepositoryImpl
import app.environment3.EnvironmentUrls
import httpclient.OkHttpBuilderFactory
import net.brarizo.UserAgentInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiModule {

    fun createMarketingApi(
        okHttpBuilderFactory: OkHttpBuilderFactory,
        userAgentInterceptor: UserAgentInterceptor,
        configResolver: EnvironmentUrls,
    ): MarketingApi {
        // MarketingApi's relative paths resolve against the gateway URL. Retrofit rejects a base
        // URL whose path does not end in a slash.
        val moshi =
            Retrofit.Builder()
                .baseUrl(configResolver.gatewayUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    okHttpBuilderFactory
                        .create(listOf(userAgentInterceptor))
                        .build(),
                )
                .build()
        // Retrofit generates the implementation from MarketingApi's annotations.
        return moshi.create(MarketingApi::class.java)
    }

    /**
     * Returns the same instance, typed as the interface.
     */
    fun bindRemoteConfig(impl: MarketingDataSourceImpl): MarketingDataSource = impl

    /**
     * Also returns the given instance unchanged, typed as AuthGateway.
     */
    fun bindLocalStore(impl: MarketingRepositoryImpl): AuthGateway = impl
}
