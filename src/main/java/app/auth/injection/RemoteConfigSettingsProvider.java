package app.auth.injection;

public final class RemoteConfigSettingsProvider {
  /**
   * Returns the module's view-model factory result, typed as CoroutineScope.
   */
  public static kotlinx.coroutines.CoroutineScope provideRemoteConfigSettings(AuthDispatcherModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory());
  }
}
