/*
 * Holds only a provider of the single-profile mapper; create() wraps that provider, and get()
 * builds the list mapper around whatever it returns.
 */
package app.feed.mapper3;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SuggestedProfilesMapper: a new mapper per get().
 */
public final class SuggestedProfilesMapperFactory implements Factory<SuggestedProfilesMapper> {
  private final Provider<SuggestedProfileMapper> profileMapperProvider;

  public SuggestedProfilesMapperFactory(Provider<SuggestedProfileMapper> profileMapperProvider) {
    this.profileMapperProvider = profileMapperProvider;
  }

  @Override
  public SuggestedProfilesMapper get() {
    // The provider is asked on every get(), so each list mapper gets the provider's current
    // mapper, a new one when SuggestedProfileMapperFactory backs it.
    return newInstance(profileMapperProvider.get());
  }

  public static SuggestedProfilesMapperFactory create(Provider<SuggestedProfileMapper> profileMapperProvider) {
    return new SuggestedProfilesMapperFactory(profileMapperProvider);
  }

  public static SuggestedProfilesMapper newInstance(SuggestedProfileMapper profileMapper) {
    return new SuggestedProfilesMapper(profileMapper);
  }
}
