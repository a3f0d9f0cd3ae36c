package app.auth.injection;

public final class RemoteConfigProvider {
  /**
   * Returns the module's main dispatcher, typed as fr0.i0_2.
   */
  public static fr0.i0_2 provideRemoteConfig(AuthDispatcherModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMainDispatcher());
  }
}
