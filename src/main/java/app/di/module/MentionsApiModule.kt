/*
 * Creates the mentions API client from Retrofit, with Gson conversion, an OkHttp client carrying
 * the user-agent interceptor, and the gateway base URL. Each call builds a new Retrofit instance
 * and HTTP client.
 */
package app.di.module

import httpclient.OkHttpBuilderFactory
import mentions.MentionsApi as MentionsAPI
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import net.brarizo.UserAgentInterceptor

class MentionsApiModule {
    fun provideMentionsApi(okHttpBuilderFactory: OkHttpBuilderFactory, userAgentInterceptor: UserAgentInterceptor): MentionsAPI {
        return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).client(okHttpBuilderFactory.create(listOf(userAgentInterceptor))
            .build()).baseUrl(app.environment3.EnvironmentUrls.GATEWAY_URL).build().create(MentionsAPI::class.java)
    }
}
