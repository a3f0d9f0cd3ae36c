package app.auth.injection;

import app.auth.network.AuthApi;

import app.environment3.EnvironmentManager;

import httpclient.OkHttpBuilderFactory;

import network2.DiscoHeaderInterceptor;

import net.brarizo.UserAgentInterceptor;

public final class SportsServiceProvider implements dn0.d_2<AuthApi> {
  /**
   * Both interceptors and the EnvironmentManager are forwarded in this fixed order to
   * provideSonicAuthApi; keep it when changing either side.
   */
  public static AuthApi provideAuthApi(SonicAuthModule instance,
      OkHttpBuilderFactory okHttpBuilderFactory, UserAgentInterceptor userAgentInterceptor,
      DiscoHeaderInterceptor discoHeaderInterceptor, EnvironmentManager environmentManager) {
    return dn0.g_2.e(instance.provideSonicAuthApi(okHttpBuilderFactory, userAgentInterceptor, discoHeaderInterceptor, environmentManager));
  }
}
