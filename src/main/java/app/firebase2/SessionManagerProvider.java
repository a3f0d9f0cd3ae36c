/*
 * Supplies a UsernameApi by passing the OkHttp builder factory, the UserAgentInterceptor, a second
 * interceptor and the environment URLs to NetworkModule.provideUserMetadataApi;
 * checkNotNullFromProvides throws if that returns null, so callers never receive null.
 */
package app.firebase2;

import app.environment3.EnvironmentUrls;

import httpclient.OkHttpBuilderFactory;

import net.brarizo.UserAgentInterceptor;

import app.username.UsernameApi;

import okhttp3.Interceptor;

public final class SessionManagerProvider {
  public static UsernameApi provide(NetworkModule instance,
      OkHttpBuilderFactory builderFactory, UserAgentInterceptor userAgentInterceptor,
      Interceptor interceptor, EnvironmentUrls urls) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUserMetadataApi(builderFactory, userAgentInterceptor, interceptor, urls));
  }
}
