package app.auth.injection;

import app.login.ActionChannel;

public final class ServiceProvider implements dn0.d_2<ActionChannel> {
  /**
   * Yields the module's session cache, typed here as an ActionChannel.
   */
  public static ActionChannel provideService(SessionCacheModule instance) {
    return dn0.g_2.e(instance.provideSessionCache());
  }
}
