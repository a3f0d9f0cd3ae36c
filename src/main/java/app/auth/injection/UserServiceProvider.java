/*
 * Builds the AuthorizationInterceptor from a TokenSource via
 * SonicTermsModule.provideSonicAuthInterceptor, and throws NullPointerException if the module
 * returns null.
 */
package app.auth.injection;

import app.auth.datasource.TokenSource;

import app.auth.network.AuthorizationInterceptor;

public final class UserServiceProvider {
  public static AuthorizationInterceptor provideAuthorizationInterceptor(SonicTermsModule instance,
      TokenSource scheduleRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSonicAuthInterceptor(scheduleRepository));
  }
}
