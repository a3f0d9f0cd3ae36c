package providers;

import app.auth4.SonicTokenRepositoryImpl;

import app.auth.repository.SonicTokenRepo;

public final class SonicTokenRepoProvider implements dagger.internal.Factory<SonicTokenRepo> {
  /**
   * Builds the repo through the module's provideSonicTokenRepository method.
   */
  public static SonicTokenRepo provide(SonicLoginModule sonicLoginModule,
      SonicTokenRepositoryImpl sonicLoginRepositoryImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(sonicLoginModule.provideSonicTokenRepository(sonicLoginRepositoryImpl));
  }
}
