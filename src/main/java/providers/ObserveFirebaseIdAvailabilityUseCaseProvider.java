package providers;

import app.auth4.AuthRepository;
import auth.usecase.ObserveFirebaseIdAvailabilityUseCase;

public final class ObserveFirebaseIdAvailabilityUseCaseProvider
    implements dn0.d_2<ObserveFirebaseIdAvailabilityUseCase> {
  /**
   * Builds the use case through the module's provideProfileRepository, passing the given
   * repository.
   */
  public static ObserveFirebaseIdAvailabilityUseCase provide(
      AuthModule authModule, AuthRepository profileRepository) {
    return dn0.g_2.e(authModule.provideProfileRepository(profileRepository));
  }
}
