package app.di9;

import app.appupdate.AppUpdateCenter;
import app.update.UpdateRepository;
import config.remote.RemoteConfigReader;
import dagger.internal.Preconditions;

/**
 * Provision of {@link UpdateModule#provideUpdateRepository}: builds a new repository per call.
 */
public final class UpdateRepositoryFactory {
  private UpdateRepositoryFactory() {
  }

  public static UpdateRepository create(UpdateModule module, AppUpdateCenter updateCenter,
      RemoteConfigReader remoteConfig) {
    return Preconditions.checkNotNullFromProvides(module.provideUpdateRepository(updateCenter, remoteConfig));
  }
}
