/*
 * Supplies SonicTokenStoreImpl objects for Dagger: get() pulls a KeyValueStore from the injected
 * provider and hands it to newInstance, which calls the constructor, so each get() builds a new
 * store.
 */
package com.cytario.tourmalet.data.commondata.network;

import app.preferences.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkServiceFactory implements Factory<SonicTokenStoreImpl> {
  private final Provider<KeyValueStore> provider;

  public NetworkServiceFactory(Provider<KeyValueStore> provider) {
    this.provider = provider;
  }

  public static NetworkServiceFactory create(Provider<KeyValueStore> provider) {
    return new NetworkServiceFactory(provider);
  }

  public static SonicTokenStoreImpl newInstance(KeyValueStore keyValueStore) {
    return new SonicTokenStoreImpl(keyValueStore);
  }

  @Override
  public SonicTokenStoreImpl get() {
    return newInstance(provider.get());
  }
}
