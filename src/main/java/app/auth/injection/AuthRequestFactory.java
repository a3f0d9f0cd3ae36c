/*
 * Creates SelteviaViewModelFactory instances from two injected providers plus a path and key given
 * per call. createAuthRequest takes a value from each provider on every call and passes all four
 * to newAuthRequest, which calls the constructor directly. The static create and newAuthRequest
 * methods let callers build either object without an existing factory instance.
 */
package app.auth.injection;

import auth.usecase.SelteviaConfigUseCase;

import auth.usecase.SelteviaTokenWriteUseCase;

import javax.inject.Provider;

public final class AuthRequestFactory {
  private final Provider<SelteviaConfigUseCase> authProvider;

  private final Provider<SelteviaTokenWriteUseCase> configProvider;

  public AuthRequestFactory(Provider<SelteviaConfigUseCase> authProvider,
      Provider<SelteviaTokenWriteUseCase> configProvider) {
    this.authProvider = authProvider;
    this.configProvider = configProvider;
  }

  public SelteviaViewModelFactory createAuthRequest(String path, String key) {
    return newAuthRequest(authProvider.get(), configProvider.get(), path, key);
  }

  public static AuthRequestFactory create(Provider<SelteviaConfigUseCase> authProvider,
      Provider<SelteviaTokenWriteUseCase> configProvider) {
    return new AuthRequestFactory(authProvider, configProvider);
  }

  /**
   * Order matches SelteviaViewModelFactory's constructor: config use case, token write use case,
   * path, key.
   */
  public static SelteviaViewModelFactory newAuthRequest(SelteviaConfigUseCase auth,
      SelteviaTokenWriteUseCase config, String path, String key) {
    return new SelteviaViewModelFactory(auth, config, path, key);
  }
}
