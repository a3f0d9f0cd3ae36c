package app.di.module

import httpclient.OkHttpBuilderFactory
import mentions.MentionsAPI
import retrofit2.Retrofit
import net.brarizo.UserAgentInterceptor

class MentionsApiModule {
    /**
     * Each call builds a new HTTP client and Retrofit instance; every request passes the user
     * agent interceptor.
     */
    fun provideMentionsApi(okHttpBuilderFactory: OkHttpBuilderFactory, userAgentInterceptor: UserAgentInterceptor): MentionsAPI {
        return Retrofit.Builder().b(rt0.a_2.f()).g(okHttpBuilderFactory.create(listOf(userAgentInterceptor))
            .build()).baseUrl("https://api.example").build().create(MentionsAPI::class.java)
    }
}
