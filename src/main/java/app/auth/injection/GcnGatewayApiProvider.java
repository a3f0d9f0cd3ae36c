package app.auth.injection;

import app.environment3.EnvironmentUrls;

import com.cytario.teide.authentication.data.datasource.api.GCNGatewayAPI;

import httpclient.OkHttpBuilderFactory;

import net.brarizo.UserAgentInterceptor;

public final class GcnGatewayApiProvider implements dn0.d_2<GCNGatewayAPI> {
  /**
   * Arguments go to the module unchanged; their order must match
   * GcnGatewayModule.provideGcnGatewayApi.
   */
  public static GCNGatewayAPI provideGcnGatewayApi(GcnGatewayModule instance,
      OkHttpBuilderFactory okHttpBuilderFactory, UserAgentInterceptor userAgentInterceptor,
      EnvironmentUrls environmentUrls) {
    return dn0.g_2.e(instance.provideGcnGatewayApi(okHttpBuilderFactory, userAgentInterceptor, environmentUrls));
  }
}
