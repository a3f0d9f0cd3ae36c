/*
 * Wraps a TokenStore as a TokenSource via SonicTokenDataSourceModule.bindTokenRetriever, and
 * throws NullPointerException if the module returns null.
 */
package app.auth.injection;

import app.auth.datasource.TokenSource;

import app.auth.datasource.TokenStore;

public final class ScheduleUseCaseProvider {
  public static TokenSource provideScheduleUseCase(SonicTokenDataSourceModule instance,
      TokenStore appPref) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindTokenRetriever(appPref));
  }
}
