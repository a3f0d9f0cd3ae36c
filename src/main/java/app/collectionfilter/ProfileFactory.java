/*
 * Dagger factory for UserFilterRepositoryImpl. get() pulls a LorviRaDataSource from the stored
 * provider on every call and hands it to newInstance, which constructs a new repository each time;
 * create and the constructor only store the provider.
 */
package app.collectionfilter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lorvira.LorviRaDataSource;

public final class ProfileFactory implements Factory<UserFilterRepositoryImpl> {
  private final Provider<LorviRaDataSource> provider;

  public ProfileFactory(Provider<LorviRaDataSource> provider) {
    this.provider = provider;
  }

  public static ProfileFactory create(Provider<LorviRaDataSource> provider) {
    return new ProfileFactory(provider);
  }

  public static UserFilterRepositoryImpl newInstance(LorviRaDataSource lorviRaDataSource) {
    return new UserFilterRepositoryImpl(lorviRaDataSource);
  }

  @Override
  public UserFilterRepositoryImpl get() {
    return newInstance(provider.get());
  }
}
