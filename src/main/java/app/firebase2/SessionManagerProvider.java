package app.firebase2;

import app.environment3.EnvironmentUrls;

import http.OkHttpBuilderFactory;

import net.brarizo.UserAgentInterceptor;

import app.username.UsernameApi;

import yr0.w_2;

public final class SessionManagerProvider implements dn0.d_2<UsernameApi> {
  public static UsernameApi provide(NetworkModule instance,
      OkHttpBuilderFactory builderFactory, UserAgentInterceptor userAgentInterceptor,
      w_2 interceptor, EnvironmentUrls urls) {
    return dn0.g_2.e(instance.provideUserMetadataApi(builderFactory, userAgentInterceptor, interceptor, urls));
  }
}
