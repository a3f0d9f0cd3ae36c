package app.auth.injection;

/**
 * Assisted factory for {@link SelteviaViewModelFactory} backed by an {@link AuthRequestFactory}.
 */
public final class AuthRequestFactoryProvider implements SelteviaViewModelFactory.SelteviaViewModelAssistedFactory {
  private final AuthRequestFactory factory;

  /**
   * Package-private; obtain instances through the static create below.
   */
  AuthRequestFactoryProvider(AuthRequestFactory factory) {
    this.factory = factory;
  }

  @Override
  public SelteviaViewModelFactory create(String path, String key) {
    // Delegates straight through, so path and key reach the view model factory unchanged.
    return factory.createAuthRequest(path, key);
  }

  public static eo0.a_2<SelteviaViewModelFactory.SelteviaViewModelAssistedFactory> create(AuthRequestFactory factory) {
    return dn0.e_2.a(new AuthRequestFactoryProvider(factory));
  }
}
