/*
 * Dagger module that builds the Retrofit client for the user metadata API. The OkHttp client comes
 * from the shared builder factory with the token and user-agent interceptors. Gson parses the
 * responses, and requests go to the gateway URL that EnvironmentUrls returns.
 */
package app.firebase2

import app.environment3.EnvironmentUrls
import app.username.UsernameApi as UserMetadataAPI
import dagger.Module
import dagger.Provides
import net.brarizo.UserAgentInterceptor
import retrofit2.Retrofit
import httpclient.OkHttpBuilderFactory
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.Interceptor

@Module
class NetworkModule() {

    @Provides
    fun provideUserMetadataApi(
        okHttpBuilderFactory: OkHttpBuilderFactory,
        userAgentInterceptor: UserAgentInterceptor,
        tokenInterceptor: Interceptor,
        configResolver: EnvironmentUrls
    ): UserMetadataAPI {
        // The provider has no scope annotation, so Dagger builds a new Retrofit and HTTP client
        // for each injection.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpBuilderFactory.create(listOf(tokenInterceptor, userAgentInterceptor)).build())
            .baseUrl(configResolver.getGatewayUrl())
            .build()
            .create(UserMetadataAPI::class.java)
    }
}
