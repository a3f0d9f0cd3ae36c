package app.auth.injection;

public final class RemoteConfigProvider {
  /**
   * Returns the module's main dispatcher, typed as CoroutineDispatcher.
   */
  public static kotlinx.coroutines.CoroutineDispatcher provideRemoteConfig(AuthDispatcherModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMainDispatcher());
  }
}
