/*
 * Supplies a ProfileRepository by handing the public profile and user metadata data sources to
 * ProfileModule.provideProfileRepository; checkNotNullFromProvides throws instead of passing a
 * null repository on.
 */
package app.firebase2;

import app.profile.datasource.PublicProfileDataSource;
import app.profile.datasource.UserMetadataDataSource;

import publicprofile.repository.ProfileRepository;

public final class UploadServiceProvider {
  public static ProfileRepository provide(
      ProfileModule instance,
      PublicProfileDataSource profileDataSource,
      UserMetadataDataSource metadataDataSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideProfileRepository(profileDataSource, metadataDataSource));
  }
}
