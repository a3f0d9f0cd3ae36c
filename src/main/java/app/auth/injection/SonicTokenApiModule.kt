/*
 * Builds the SessionApi Retrofit client on EnvironmentUrls.discoBaseUrl, with an OkHttp client
 * that lists SonicTokenInterceptor before DiscoHeaderInterceptor and adds no user-agent
 * interceptor. provideSonicInterceptor makes that interceptor from a TokenStore and a
 * SonicTokenDecoder, so building SessionApi first needs both of those.
 */
package app.auth.injection

import app.auth.network.SessionApi
import app.auth.network.SonicTokenInterceptor
import app.auth.datasource.TokenStore
import app.environment3.EnvironmentUrls
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoder
import httpclient.OkHttpBuilderFactory
import network2.DiscoHeaderInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SonicTokenApiModule
{
	fun provideSonicTokenApi(
		httpBuilderFactory: OkHttpBuilderFactory,
		configResolver: EnvironmentUrls,
		sonicInterceptor: SonicTokenInterceptor,
		discoClientRulesInterceptor: DiscoHeaderInterceptor
	): SessionApi =
		Retrofit.Builder()
			.baseUrl(configResolver.discoBaseUrl)
			.addConverterFactory(
				GsonConverterFactory.create()
			).client(
				httpBuilderFactory.create(
					listOf(
						sonicInterceptor,
						discoClientRulesInterceptor,
					)
				).build()
			).build()
			.create(SessionApi::class.java)
	
	// Each call builds a new SonicTokenInterceptor, passing the TokenStore first and the decoder
	// second.
	fun provideSonicInterceptor(
		localSonicTokenDS: TokenStore,
		sonicTokenDecoder: SonicTokenDecoder
	): SonicTokenInterceptor =
		SonicTokenInterceptor(
			localSonicTokenDS,
			sonicTokenDecoder
		)
}
