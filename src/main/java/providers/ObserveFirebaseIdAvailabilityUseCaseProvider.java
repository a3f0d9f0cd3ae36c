/*
 * Builds the availability-observing use case by passing an AuthRepository to
 * AuthModule.provideProfileRepository. It returns the result only when non-null and otherwise
 * throws a NullPointerException.
 */
package providers;

import app.providers.AuthModule;

import app.auth4.AuthRepository;
import auth.usecase.ObserveFirebaseIdAvailabilityUseCase;

public final class ObserveFirebaseIdAvailabilityUseCaseProvider {
  public static ObserveFirebaseIdAvailabilityUseCase provide(
      AuthModule authModule, AuthRepository profileRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(authModule.provideProfileRepository(profileRepository));
  }
}
