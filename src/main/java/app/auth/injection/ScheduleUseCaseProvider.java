package app.auth.injection;

import app.auth.datasource.TokenSource;

import app.auth.datasource.TokenStore;

public final class ScheduleUseCaseProvider implements dn0.d_2<TokenSource> {
  /**
   * Binds a TokenStore as the TokenSource through the module's bindTokenRetriever.
   */
  public static TokenSource provideScheduleUseCase(SonicTokenDataSourceModule instance,
      TokenStore appPref) {
    return dn0.g_2.e(instance.bindTokenRetriever(appPref));
  }
}
