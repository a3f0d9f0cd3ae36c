package app.auth.injection;

import app.auth.datasource.TokenStore;

import app.preferences.KeyValueStore;

public final class ScheduleRepositoryProvider implements dn0.d_2<TokenStore> {
  public static TokenStore provideScheduleRepository(SonicTokenDataSourceModule instance,
      KeyValueStore appPrefs) {
    return dn0.g_2.e(instance.createSonicTokenDataSource(appPrefs));
  }
}
