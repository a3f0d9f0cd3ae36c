package app.follow.datasource;

import com.google.firebase.firestore.b_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BraveRioDatasourceImpl. Each get() builds a new instance and this class
 * caches nothing.
 */
public final class FirestorePairFactory implements Factory<BraveRioDatasourceImpl> {
  private final Provider<b_2> firstSource;

  private final Provider<b_2> secondSource;

  public FirestorePairFactory(Provider<b_2> firstSource,
      Provider<b_2> secondSource) {
    this.firstSource = firstSource;
    this.secondSource = secondSource;
  }

  @Override
  public BraveRioDatasourceImpl get() {
    return newInstance(firstSource.get(), secondSource.get());
  }

  public static FirestorePairFactory create(Provider<b_2> firstSource,
      Provider<b_2> secondSource) {
    return new FirestorePairFactory(firstSource, secondSource);
  }

  /**
   * Both parameters share the type b_2, so swapping them still compiles but fills the wrong
   * constructor slots.
   */
  public static BraveRioDatasourceImpl newInstance(b_2 firstSource,
      b_2 secondSource) {
    return new BraveRioDatasourceImpl(firstSource, secondSource);
  }
}
