package app.firebase2;

import app.profile.datasource.UserMetadataDataSource;

import app.username.UsernameApi;

public final class UploadSyncProvider implements dn0.Factory<UserMetadataDataSource> {
  public static UserMetadataDataSource provide(UserMetadataModule instance, UsernameApi api) {
    return dn0.Preconditions.checkNotNullFromProvides(instance.provideUserMetadataDataSource(api));
  }
}
