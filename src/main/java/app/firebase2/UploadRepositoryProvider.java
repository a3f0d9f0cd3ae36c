package app.firebase2;

import app.profile.datasource.PublicProfileDataSource;

public final class UploadRepositoryProvider implements dn0.d_2<PublicProfileDataSource> {
  public static PublicProfileDataSource provide(
      ProfileModule instance, com.google.firebase.firestore.CollectionReference collection) {
    return dn0.g_2.e(instance.providePublicProfileDataSource(collection));
  }
}
