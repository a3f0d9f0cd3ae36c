/*
 * Returns the ProfileAggregateManager from AuthUseCaseProvider.provideUseCaseFactory, rejecting
 * null with NullPointerException.
 */
package app.auth.injection;

import auth.usecase.ProfileAggregateManager;

public final class TokenStoreProvider {
  public static ProfileAggregateManager provideTokenStore(AuthUseCaseProvider instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUseCaseFactory());
  }
}
