/*
 * Adapts AuthRequestFactory to the assisted-factory type: create(path, key) forwards both strings
 * to createAuthRequest. The static create wraps one new adapter in an InstanceFactory, so it can
 * be injected as a Provider that returns that same adapter on every call.
 */
package app.auth.injection;

/**
 * Assisted factory for {@link SelteviaViewModelFactory} backed by an {@link AuthRequestFactory}.
 */
public final class AuthRequestFactoryProvider implements SelteviaViewModelFactory.SelteviaViewModelAssistedFactory {
  private final AuthRequestFactory factory;

  AuthRequestFactoryProvider(AuthRequestFactory factory) {
    this.factory = factory;
  }

  @Override
  public SelteviaViewModelFactory create(String path, String key) {
    return factory.createAuthRequest(path, key);
  }

  public static javax.inject.Provider<SelteviaViewModelFactory.SelteviaViewModelAssistedFactory> create(AuthRequestFactory factory) {
    return dagger.internal.InstanceFactory.create(new AuthRequestFactoryProvider(factory));
  }
}
