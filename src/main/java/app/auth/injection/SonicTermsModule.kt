/*
 * Provides the LegalApi Retrofit client on EnvironmentManager's base URL, whose OkHttp client
 * lists the user-agent, authorization and DiscoHeaderInterceptor interceptors in that order. The
 * AuthorizationInterceptor comes from provideSonicAuthInterceptor, which wraps a TokenSource, so a
 * TokenSource must be available before LegalApi can be built.
 */
package app.auth.injection

import app.auth.datasource.TokenSource
import app.auth.network.AuthorizationInterceptor
import app.auth.network.LegalApi
import app.environment3.EnvironmentManager
import httpclient.OkHttpBuilderFactory
import net.brarizo.UserAgentInterceptor
import network2.DiscoHeaderInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SonicTermsModule
{
	// Unlike AuthApi, this client adds the authorization interceptor between the user-agent and
	// header interceptors.
	fun provideSonicTermsApi(
		httpBuilderFactory: OkHttpBuilderFactory,
		userAgentInterceptor: UserAgentInterceptor,
		sonicAuthAPIInterceptor: AuthorizationInterceptor,
		discoClientRulesInterceptor: DiscoHeaderInterceptor,
		environmentManager: EnvironmentManager
	): LegalApi =
		Retrofit.Builder()
			.baseUrl(environmentManager.getBaseUrl())
			.addConverterFactory(
				GsonConverterFactory.create()
			).client(
				httpBuilderFactory.create(
					listOf(
						userAgentInterceptor,
						sonicAuthAPIInterceptor,
						discoClientRulesInterceptor
					)
				).build()
			).build()
			.create(LegalApi::class.java)
	
	// Each call creates a new AuthorizationInterceptor around the given TokenSource.
	fun provideSonicAuthInterceptor(tokenRetriever: TokenSource): AuthorizationInterceptor =
		AuthorizationInterceptor(tokenRetriever)
}
