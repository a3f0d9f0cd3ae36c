package app.firebase2;

import app.profile.datasource.UserMetadataDataSource;

import app.username.UsernameApi;

public final class UploadSyncProvider implements dn0.d_2<UserMetadataDataSource> {
  public static UserMetadataDataSource provide(UserMetadataModule instance, UsernameApi api) {
    return dn0.g_2.e(instance.provideUserMetadataDataSource(api));
  }
}
