/*
 * Builds an UnmutePostUseCaseImpl from a UserRepository, a FirebaseIdStatusProvider and a
 * PerformanceMonitor, the same dependency types that ActivityBindingFactory uses. The providers
 * are kept in final fields. get resolves them in order and passes the results to newInstance,
 * which calls the constructor.
 */
package app.di14;

import auth.usecase.FirebaseIdStatusProvider;

public final class ScreenBindingFactory implements dagger.internal.Factory<UnmutePostUseCaseImpl> {
  private final javax.inject.Provider<app.account2.UserRepository> sessionProvider;
  private final javax.inject.Provider<FirebaseIdStatusProvider> routerProvider;
  private final javax.inject.Provider<performance.PerformanceMonitor> settingsProvider;

  public ScreenBindingFactory(javax.inject.Provider<app.account2.UserRepository> sessionProvider,
      javax.inject.Provider<FirebaseIdStatusProvider> routerProvider,
      javax.inject.Provider<performance.PerformanceMonitor> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UnmutePostUseCaseImpl get() {
    // Each call resolves all three providers and returns a new use case; no instance is kept
    // between calls.
    return newInstance(sessionProvider.get(), routerProvider.get(), settingsProvider.get());
  }

  public static ScreenBindingFactory create(
      javax.inject.Provider<app.account2.UserRepository> sessionProvider,
      javax.inject.Provider<FirebaseIdStatusProvider> routerProvider,
      javax.inject.Provider<performance.PerformanceMonitor> settingsProvider) {
    return new ScreenBindingFactory(sessionProvider, routerProvider, settingsProvider);
  }

  public static UnmutePostUseCaseImpl newInstance(
      app.account2.UserRepository privateProfileRepository,
      FirebaseIdStatusProvider getFirebaseIdUseCase,
      performance.PerformanceMonitor sharedPreferences) {
    // Arguments reach the constructor by position, so the parameter order here must match it.
    return new UnmutePostUseCaseImpl(privateProfileRepository, getFirebaseIdUseCase,
        sharedPreferences);
  }
}
