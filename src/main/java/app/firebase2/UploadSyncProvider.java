/*
 * Supplies a UserMetadataDataSource from UserMetadataModule for the given UsernameApi, throwing
 * through checkNotNullFromProvides on a null result.
 */
package app.firebase2;

import app.profile.datasource.UserMetadataDataSource;

import app.username.UsernameApi;

public final class UploadSyncProvider {
  public static UserMetadataDataSource provide(UserMetadataModule instance, UsernameApi api) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUserMetadataDataSource(api));
  }
}
