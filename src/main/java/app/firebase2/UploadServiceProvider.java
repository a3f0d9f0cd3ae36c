package app.firebase2;

import app.profile.datasource.PublicProfileDataSource;
import app.profile.datasource.UserMetadataDataSource;

import profile.ProfileRepository;

public final class UploadServiceProvider implements dn0.d_2<ProfileRepository> {
  public static ProfileRepository provide(
      ProfileModule instance,
      PublicProfileDataSource profileDataSource,
      UserMetadataDataSource metadataDataSource) {
    return dn0.g_2.e(instance.provideProfileRepository(profileDataSource, metadataDataSource));
  }
}
