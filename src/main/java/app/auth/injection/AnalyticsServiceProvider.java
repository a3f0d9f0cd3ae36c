/*
 * Builds a SessionApi by passing the HTTP builder factory, environment URLs and both interceptors
 * to SonicTokenApiModule.provideSonicTokenApi, and throws NullPointerException through
 * checkNotNullFromProvides if the module returns null.
 */
package app.auth.injection;

import app.auth.network.SessionApi;

import app.auth.network.SonicTokenInterceptor;

import app.environment3.EnvironmentUrls;

import httpclient.OkHttpBuilderFactory;

import network2.DiscoHeaderInterceptor;

public final class AnalyticsServiceProvider {
  public static SessionApi provideSessionApi(SonicTokenApiModule instance,
      OkHttpBuilderFactory okHttpBuilderFactory, EnvironmentUrls environmentUrls,
      SonicTokenInterceptor sonicTokenInterceptor, DiscoHeaderInterceptor discoHeaderInterceptor) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSonicTokenApi(okHttpBuilderFactory, environmentUrls, sonicTokenInterceptor, discoHeaderInterceptor));
  }
}
