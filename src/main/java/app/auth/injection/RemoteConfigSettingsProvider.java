package app.auth.injection;

public final class RemoteConfigSettingsProvider {
  /**
   * Returns the module's view-model factory result, typed as fr0.m0_2.
   */
  public static fr0.m0_2 provideRemoteConfigSettings(AuthDispatcherModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory());
  }
}
