/*
 * Supplies GetContentFiltersUseCaseImpl instances backed by a UserFilterStore. get() reads the
 * store provider on each call and wraps the result through newInstance. Callers that already hold
 * a store can call newInstance directly and skip the provider.
 */
package app.inject.api;

import app.userfilters.UserFilterStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<GetContentFiltersUseCaseImpl> {
  private final Provider<UserFilterStore> source;

  public ProviderFactory(Provider<UserFilterStore> source) {
    this.source = source;
  }

  @Override
  public GetContentFiltersUseCaseImpl get() {
    return newInstance(source.get());
  }

  public static ProviderFactory create(Provider<UserFilterStore> source) {
    return new ProviderFactory(source);
  }

  public static GetContentFiltersUseCaseImpl newInstance(UserFilterStore source) {
    return new GetContentFiltersUseCaseImpl(source);
  }
}
