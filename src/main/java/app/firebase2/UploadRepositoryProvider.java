/*
 * Supplies a PublicProfileDataSource built by ProfileModule from the given Firestore collection
 * reference, with checkNotNullFromProvides rejecting a null result.
 */
package app.firebase2;

import app.profile.datasource.PublicProfileDataSource;

public final class UploadRepositoryProvider {
  public static PublicProfileDataSource provide(
      ProfileModule instance, com.google.firebase.firestore.CollectionReference collection) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePublicProfileDataSource(collection));
  }
}
