/*
 * Builds a UserFollowersDataSourceImpl from two Firestore collection providers and an
 * AuthStateProvider provider. The constructor only stores the three providers, and nothing is
 * resolved until get() is called. get() reads each provider once per call and passes the values by
 * position to newInstance. The two CollectionReference arguments share a type, so swapping them
 * still compiles but gives the data source the wrong collections.
 */
package app.follow.datasource;

import app.auth.datasource.AuthStateProvider;

import com.google.firebase.firestore.CollectionReference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreTripleFactory implements Factory<UserFollowersDataSourceImpl> {
  private final Provider<CollectionReference> firstSource;

  private final Provider<CollectionReference> secondSource;

  private final Provider<AuthStateProvider> thirdSource;

  public FirestoreTripleFactory(Provider<CollectionReference> firstSource,
      Provider<CollectionReference> secondSource, Provider<AuthStateProvider> thirdSource) {
    this.firstSource = firstSource;
    this.secondSource = secondSource;
    this.thirdSource = thirdSource;
  }

  @Override
  public UserFollowersDataSourceImpl get() {
    return newInstance(firstSource.get(), secondSource.get(), thirdSource.get());
  }

  public static FirestoreTripleFactory create(Provider<CollectionReference> firstSource,
      Provider<CollectionReference> secondSource, Provider<AuthStateProvider> thirdSource) {
    return new FirestoreTripleFactory(firstSource, secondSource, thirdSource);
  }

  public static UserFollowersDataSourceImpl newInstance(CollectionReference firstSource,
      CollectionReference secondSource, AuthStateProvider thirdSource) {
    return new UserFollowersDataSourceImpl(firstSource, secondSource, thirdSource);
  }
}
