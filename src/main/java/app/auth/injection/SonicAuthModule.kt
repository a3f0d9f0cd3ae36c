/*
 * Builds the AuthApi Retrofit client on EnvironmentManager's base URL, with Gson conversion and an
 * OkHttp client whose list holds the user-agent interceptor and then DiscoHeaderInterceptor, with
 * no authorization interceptor.
 */
package app.auth.injection

import app.auth.network.AuthApi
import app.environment3.EnvironmentManager
import httpclient.OkHttpBuilderFactory
import network2.DiscoHeaderInterceptor
import net.brarizo.UserAgentInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SonicAuthModule
{
	// getBaseUrl() is read only once here, and a Retrofit base URL cannot change, so a different
	// URL needs a new AuthApi.
	fun provideSonicAuthApi(
		httpBuilderFactory: OkHttpBuilderFactory,
		userAgentInterceptor: UserAgentInterceptor,
		discoClientRulesInterceptor: DiscoHeaderInterceptor,
		environmentManager: EnvironmentManager
	): AuthApi =
		Retrofit.Builder()
			.baseUrl(environmentManager.getBaseUrl())
			.addConverterFactory(
				GsonConverterFactory.create()
			).client(
				httpBuilderFactory.create(
					listOf(
						userAgentInterceptor,
						discoClientRulesInterceptor,
					)
				).build()
			).build()
			.create(AuthApi::class.java)
}
