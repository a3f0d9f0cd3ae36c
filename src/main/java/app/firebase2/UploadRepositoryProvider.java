package app.firebase2;

import app.profile.datasource.PublicProfileDataSource;

public final class UploadRepositoryProvider implements dn0.Factory<PublicProfileDataSource> {
  public static PublicProfileDataSource provide(
      ProfileModule instance, com.google.firebase.firestore.CollectionReference collection) {
    return dn0.Preconditions.checkNotNullFromProvides(instance.providePublicProfileDataSource(collection));
  }
}
