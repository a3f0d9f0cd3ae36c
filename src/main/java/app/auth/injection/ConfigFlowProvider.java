package app.auth.injection;

import seltevia.SdkAuthState;

/**
 * SelteviaComponent relies on create() returning this concrete type to pass it on.
 */
public final class ConfigFlowProvider implements dn0.d_2<ir0.x_2<SdkAuthState>> {
  private final AuthGlobals source;

  public ConfigFlowProvider(AuthGlobals source) {
    this.source = source;
  }

  @Override
  public ir0.x_2<SdkAuthState> get() {
    return provideConfigFlow(source);
  }

  public static ConfigFlowProvider create(AuthGlobals source) {
    return new ConfigFlowProvider(source);
  }

  public static ir0.x_2<SdkAuthState> provideConfigFlow(AuthGlobals instance) {
    return dn0.g_2.e(instance.getState());
  }
}
