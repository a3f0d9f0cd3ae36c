/*
 * Returns the session cache from SessionCacheModule as an ActionChannel, rejecting null with
 * NullPointerException.
 */
package app.auth.injection;

import app.login.ActionChannel;

public final class ServiceProvider {
  public static ActionChannel provideService(SessionCacheModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSessionCache());
  }
}
