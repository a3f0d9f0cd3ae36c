/*
 * Builds a MutePostUseCaseImpl from three dependencies: a UserRepository, a
 * FirebaseIdStatusProvider and a PerformanceMonitor. create and the constructor only store the
 * three providers. Each get call asks every provider for a value, in that order, and passes the
 * values to newInstance, which calls the constructor. Callers that already hold the three values
 * can call newInstance directly.
 */
package app.di14;

import auth.usecase.FirebaseIdStatusProvider;

public final class ActivityBindingFactory implements dagger.internal.Factory<MutePostUseCaseImpl> {
  private final javax.inject.Provider<app.account2.UserRepository> sessionProvider;
  private final javax.inject.Provider<FirebaseIdStatusProvider> routerProvider;
  private final javax.inject.Provider<performance.PerformanceMonitor> settingsProvider;

  public ActivityBindingFactory(javax.inject.Provider<app.account2.UserRepository> sessionProvider,
      javax.inject.Provider<FirebaseIdStatusProvider> routerProvider,
      javax.inject.Provider<performance.PerformanceMonitor> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MutePostUseCaseImpl get() {
    // A new MutePostUseCaseImpl is built on every call; whether its dependencies are shared
    // depends on what the providers return.
    return newInstance(sessionProvider.get(), routerProvider.get(), settingsProvider.get());
  }

  public static ActivityBindingFactory create(
      javax.inject.Provider<app.account2.UserRepository> sessionProvider,
      javax.inject.Provider<FirebaseIdStatusProvider> routerProvider,
      javax.inject.Provider<performance.PerformanceMonitor> settingsProvider) {
    return new ActivityBindingFactory(sessionProvider, routerProvider, settingsProvider);
  }

  public static MutePostUseCaseImpl newInstance(app.account2.UserRepository privateProfileRepository,
      FirebaseIdStatusProvider getFirebaseIdUseCase, performance.PerformanceMonitor sharedPreferences) {
    return new MutePostUseCaseImpl(privateProfileRepository, getFirebaseIdUseCase, sharedPreferences);
  }
}
