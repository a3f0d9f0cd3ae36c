/*
 * Dagger factory for StorageClearerImpl that holds one provider per key-value store. On each get()
 * it asks every provider for its store and passes the four stores to newInstance, which calls the
 * constructor. The argument order of create, the constructor and newInstance must match
 * StorageClearerImpl's parameters. All four have the same type, KeyValueStore, so a swap would
 * still compile but hand each store to the wrong parameter.
 */
package session.storage;

import app.preferences.KeyValueStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new StorageClearerImpl on each get() from the four store providers, in the order
 * sso, session, app, app compat.
 */
public final class StorageClearerFactory implements Factory<StorageClearerImpl> {
  /**
   * Providers are only read inside get(), so each call receives whatever store the provider gives
   * at that moment.
   */
  private final Provider<KeyValueStore> ssoStorageProvider;
  private final Provider<KeyValueStore> sessionStorageProvider;
  private final Provider<KeyValueStore> appStorageProvider;
  private final Provider<KeyValueStore> appStorageCompatProvider;

  public StorageClearerFactory(Provider<KeyValueStore> ssoStorageProvider,
      Provider<KeyValueStore> sessionStorageProvider, Provider<KeyValueStore> appStorageProvider,
      Provider<KeyValueStore> appStorageCompatProvider) {
    this.ssoStorageProvider = ssoStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.appStorageProvider = appStorageProvider;
    this.appStorageCompatProvider = appStorageCompatProvider;
  }

  @Override
  public StorageClearerImpl get() {
    // The four providers are asked in parameter order, then newInstance builds the clearer;
    // nothing is cached between calls.
    return newInstance(ssoStorageProvider.get(), sessionStorageProvider.get(),
        appStorageProvider.get(), appStorageCompatProvider.get());
  }

  /**
   * Same as the constructor, for callers that build the factory without new.
   */
  public static StorageClearerFactory create(Provider<KeyValueStore> ssoStorageProvider,
      Provider<KeyValueStore> sessionStorageProvider, Provider<KeyValueStore> appStorageProvider,
      Provider<KeyValueStore> appStorageCompatProvider) {
    return new StorageClearerFactory(ssoStorageProvider, sessionStorageProvider,
        appStorageProvider, appStorageCompatProvider);
  }

  /**
   * Builds the clearer directly from stores, bypassing the providers, for callers that already
   * hold them.
   */
  public static StorageClearerImpl newInstance(KeyValueStore ssoStorage,
      KeyValueStore sessionStorage, KeyValueStore appStorage, KeyValueStore appStorageCompat) {
    return new StorageClearerImpl(ssoStorage, sessionStorage, appStorage, appStorageCompat);
  }
}
