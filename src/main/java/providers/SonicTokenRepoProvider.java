package providers;

import app.auth4.SonicTokenRepositoryImpl;

import sonic.SonicTokenRepo;

public final class SonicTokenRepoProvider implements dn0.d_2<SonicTokenRepo> {
  /**
   * Builds the repo through the module's provideSonicTokenRepository method.
   */
  public static SonicTokenRepo provide(SonicLoginModule sonicLoginModule,
      SonicTokenRepositoryImpl sonicLoginRepositoryImpl) {
    return dn0.g_2.e(sonicLoginModule.provideSonicTokenRepository(sonicLoginRepositoryImpl));
  }
}
