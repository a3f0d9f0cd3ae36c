package app.auth.injection;

public final class RemoteConfigProvider implements dn0.d_2<fr0.i0_2> {
  /**
   * Returns the module's main dispatcher, typed as fr0.i0_2.
   */
  public static fr0.i0_2 provideRemoteConfig(AuthDispatcherModule instance) {
    return dn0.g_2.e(instance.provideMainDispatcher());
  }
}
