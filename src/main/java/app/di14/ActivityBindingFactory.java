package app.di14;

import auth.usecase.FirebaseIdStatusProvider;

/**
 * Each get() builds a new MutePostUseCaseImpl from the values the three fields return at that
 * moment, not at construction.
 */
public final class ActivityBindingFactory implements dn0.d_2<MutePostUseCaseImpl> {
  private final eo0.a_2<app.account2.UserRepository> sessionProvider;
  private final eo0.a_2<FirebaseIdStatusProvider> routerProvider;
  private final eo0.a_2<ns.PerformanceMonitor> settingsProvider;

  public ActivityBindingFactory(eo0.a_2<app.account2.UserRepository> sessionProvider,
      eo0.a_2<FirebaseIdStatusProvider> routerProvider,
      eo0.a_2<ns.PerformanceMonitor> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MutePostUseCaseImpl get() {
    return newInstance(sessionProvider.get(), routerProvider.get(), settingsProvider.get());
  }

  public static ActivityBindingFactory create(
      eo0.a_2<app.account2.UserRepository> sessionProvider,
      eo0.a_2<FirebaseIdStatusProvider> routerProvider,
      eo0.a_2<ns.PerformanceMonitor> settingsProvider) {
    return new ActivityBindingFactory(sessionProvider, routerProvider, settingsProvider);
  }

  /**
   * All three parameter types differ, so a reordering in the MutePostUseCaseImpl constructor
   * surfaces here as a compile error.
   */
  public static MutePostUseCaseImpl newInstance(app.account2.UserRepository privateProfileRepository,
      FirebaseIdStatusProvider getFirebaseIdUseCase, ns.PerformanceMonitor sharedPreferences) {
    return new MutePostUseCaseImpl(privateProfileRepository, getFirebaseIdUseCase, sharedPreferences);
  }
}
