/*
 * Builds the LegalApi by passing the HTTP builder factory, the user-agent, authorization and
 * header interceptors and the environment manager to SonicTermsModule.provideSonicTermsApi, in
 * that order; a null result throws NullPointerException. UserServiceProvider builds the
 * AuthorizationInterceptor from the same module.
 */
package app.auth.injection;

import app.auth.network.AuthorizationInterceptor;

import app.auth.network.LegalApi;

import app.environment3.EnvironmentManager;

import httpclient.OkHttpBuilderFactory;

import network2.DiscoHeaderInterceptor;

import net.brarizo.UserAgentInterceptor;

public final class GameServiceProvider {
  public static LegalApi provideLegalApi(SonicTermsModule instance,
      OkHttpBuilderFactory okHttpBuilderFactory, UserAgentInterceptor userAgentInterceptor,
      AuthorizationInterceptor authorizationInterceptor,
      DiscoHeaderInterceptor discoHeaderInterceptor, EnvironmentManager environmentManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSonicTermsApi(okHttpBuilderFactory, userAgentInterceptor, authorizationInterceptor, discoHeaderInterceptor, environmentManager));
  }
}
