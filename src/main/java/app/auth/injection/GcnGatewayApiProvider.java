/*
 * Creates the GCNGatewayAPI client through GcnGatewayModule from the HTTP builder factory, a
 * user-agent interceptor and the environment URLs, and throws NullPointerException if the module
 * returns null.
 */
package app.auth.injection;

import app.environment3.EnvironmentUrls;

import com.cytario.teide.authentication.data.datasource.api.GCNGatewayAPI;

import httpclient.OkHttpBuilderFactory;

import net.brarizo.UserAgentInterceptor;

public final class GcnGatewayApiProvider {
  public static GCNGatewayAPI provideGcnGatewayApi(GcnGatewayModule instance,
      OkHttpBuilderFactory okHttpBuilderFactory, UserAgentInterceptor userAgentInterceptor,
      EnvironmentUrls environmentUrls) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGcnGatewayApi(okHttpBuilderFactory, userAgentInterceptor, environmentUrls));
  }
}
