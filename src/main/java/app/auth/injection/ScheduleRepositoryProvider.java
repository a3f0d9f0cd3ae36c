/*
 * Creates the TokenStore from a KeyValueStore through
 * SonicTokenDataSourceModule.createSonicTokenDataSource; ScheduleUseCaseProvider then turns that
 * store into a TokenSource.
 */
package app.auth.injection;

import app.auth.datasource.TokenStore;

import app.preferences.KeyValueStore;

public final class ScheduleRepositoryProvider {
  public static TokenStore provideScheduleRepository(SonicTokenDataSourceModule instance,
      KeyValueStore appPrefs) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSonicTokenDataSource(appPrefs));
  }
}
