/*
 * Builds the AuthApi through SonicAuthModule.provideSonicAuthApi from the HTTP builder factory,
 * the user-agent and header interceptors and the environment manager. Unlike the LegalApi, it
 * takes no authorization interceptor; a null result throws NullPointerException.
 */
package app.auth.injection;

import app.auth.network.AuthApi;

import app.environment3.EnvironmentManager;

import httpclient.OkHttpBuilderFactory;

import network2.DiscoHeaderInterceptor;

import net.brarizo.UserAgentInterceptor;

public final class SportsServiceProvider {
  public static AuthApi provideAuthApi(SonicAuthModule instance,
      OkHttpBuilderFactory okHttpBuilderFactory, UserAgentInterceptor userAgentInterceptor,
      DiscoHeaderInterceptor discoHeaderInterceptor, EnvironmentManager environmentManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSonicAuthApi(okHttpBuilderFactory, userAgentInterceptor, discoHeaderInterceptor, environmentManager));
  }
}
