package app.di9;

import android.app.Application;
import app.appupdate.AppUpdateCenter;
import dagger.internal.Preconditions;

/**
 * Provision of {@link UpdateModule#provideAppUpdateCenter}.
 */
public final class AppUpdateCenterFactory {
  private AppUpdateCenterFactory() {
  }

  public static AppUpdateCenter create(UpdateModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideAppUpdateCenter(application));
  }
}
