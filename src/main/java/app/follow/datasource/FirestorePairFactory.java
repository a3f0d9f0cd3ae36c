/*
 * Wraps two Firestore collection providers and builds a BraveRioDatasourceImpl from them when
 * asked. get() takes one value from each provider at call time and passes them to newInstance, the
 * single place in this class that calls the constructor. If that constructor's parameters change,
 * get(), create and newInstance must all change with it.
 */
package app.follow.datasource;

import com.google.firebase.firestore.CollectionReference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BraveRioDatasourceImpl. Each get() builds a new instance and this class
 * caches nothing.
 */
public final class FirestorePairFactory implements Factory<BraveRioDatasourceImpl> {
  private final Provider<CollectionReference> firstSource;

  private final Provider<CollectionReference> secondSource;

  public FirestorePairFactory(Provider<CollectionReference> firstSource,
      Provider<CollectionReference> secondSource) {
    this.firstSource = firstSource;
    this.secondSource = secondSource;
  }

  @Override
  public BraveRioDatasourceImpl get() {
    // firstSource is read before secondSource, and both are read again on every call rather than
    // when the factory is built.
    return newInstance(firstSource.get(), secondSource.get());
  }

  public static FirestorePairFactory create(Provider<CollectionReference> firstSource,
      Provider<CollectionReference> secondSource) {
    return new FirestorePairFactory(firstSource, secondSource);
  }

  public static BraveRioDatasourceImpl newInstance(CollectionReference firstSource,
      CollectionReference secondSource) {
    return new BraveRioDatasourceImpl(firstSource, secondSource);
  }
}
