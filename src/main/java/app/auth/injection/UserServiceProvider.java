package app.auth.injection;

import app.auth.datasource.TokenSource;

import app.auth.network.AuthorizationInterceptor;

public final class UserServiceProvider implements dn0.d_2<AuthorizationInterceptor> {
  /**
   * The TokenSource feeds this interceptor; GameServiceProvider then passes it to LegalApi.
   */
  public static AuthorizationInterceptor provideAuthorizationInterceptor(SonicTermsModule instance,
      TokenSource scheduleRepository) {
    return dn0.g_2.e(instance.provideSonicAuthInterceptor(scheduleRepository));
  }
}
