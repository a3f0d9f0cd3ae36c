package app.auth.injection;

public final class RemoteConfigSettingsProvider implements dn0.d_2<fr0.m0_2> {
  /**
   * Returns the module's view-model factory result, typed as fr0.m0_2.
   */
  public static fr0.m0_2 provideRemoteConfigSettings(AuthDispatcherModule instance) {
    return dn0.g_2.e(instance.provideViewModelFactory());
  }
}
