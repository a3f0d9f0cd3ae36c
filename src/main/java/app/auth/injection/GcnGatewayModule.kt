/*
 * Builds the GCNGatewayAPI Retrofit client on the gateway URL from EnvironmentUrls, with Gson
 * conversion and an OkHttp client that carries only the user-agent interceptor.
 */
package app.auth.injection

import app.environment3.EnvironmentUrls
import com.cytario.teide.authentication.data.datasource.api.GCNGatewayAPI
import httpclient.OkHttpBuilderFactory
import net.brarizo.UserAgentInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GcnGatewayModule
{

	fun provideGcnGatewayApi(
		okHttpBuilderFactory: OkHttpBuilderFactory,
		userAgentInterceptor: UserAgentInterceptor,
		configResolver: EnvironmentUrls
	): GCNGatewayAPI
	{
		// Retrofit rejects a base URL whose path does not end in a slash, so a gatewayUrl with a
		// path must end in one or this throws.
		return Retrofit.Builder()
			.baseUrl(configResolver.gatewayUrl)
			.addConverterFactory(
				GsonConverterFactory.create()
			).client(
				okHttpBuilderFactory.create(
					listOf(
						userAgentInterceptor
					)
				).build()
			).build()
			.create(GCNGatewayAPI::class.java)
	}

}
