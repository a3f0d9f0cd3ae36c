/*
 * Supplies the token repository interface by passing the concrete SonicTokenRepositoryImpl to
 * SonicLoginModule.provideSonicTokenRepository. Dagger's check rejects a null result with a
 * NullPointerException.
 */
package providers;

import app.providers.SonicLoginModule;

import app.auth4.SonicTokenRepositoryImpl;

import app.auth.repository.SonicTokenRepo;

public final class SonicTokenRepoProvider {
  public static SonicTokenRepo provide(SonicLoginModule sonicLoginModule,
      SonicTokenRepositoryImpl sonicLoginRepositoryImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(sonicLoginModule.provideSonicTokenRepository(sonicLoginRepositoryImpl));
  }
}
