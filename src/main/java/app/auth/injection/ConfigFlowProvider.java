/*
 * Supplies the shared MutableStateFlow of SdkAuthState as a Dagger factory. get() and the static
 * provideConfigFlow both read AuthGlobals.Companion.getState() rather than the AuthGlobals
 * instance they receive, so every instance yields the companion's flow; a null flow throws
 * NullPointerException.
 */
package app.auth.injection;

import seltevia.SdkAuthState;

/**
 * SelteviaComponent relies on create() returning this concrete type to pass it on.
 */
public final class ConfigFlowProvider implements dagger.internal.Factory<kotlinx.coroutines.flow.MutableStateFlow<SdkAuthState>> {
  private final AuthGlobals source;

  public ConfigFlowProvider(AuthGlobals source) {
    this.source = source;
  }

  @Override
  public kotlinx.coroutines.flow.MutableStateFlow<SdkAuthState> get() {
    return provideConfigFlow(source);
  }

  public static ConfigFlowProvider create(AuthGlobals source) {
    return new ConfigFlowProvider(source);
  }

  public static kotlinx.coroutines.flow.MutableStateFlow<SdkAuthState> provideConfigFlow(AuthGlobals instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AuthGlobals.Companion.getState());
  }
}
