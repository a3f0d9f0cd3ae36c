/*
 * Builds a FetchMutedPostsIdsUseCaseImpl from a UserRepository provider and a PerformanceMonitor
 * provider. get resolves both providers and delegates to newInstance, which calls the constructor.
 * create is a static shortcut for the constructor.
 */
package app.di14;

public final class SessionBindingFactory implements dagger.internal.Factory<FetchMutedPostsIdsUseCaseImpl> {
  private final javax.inject.Provider<app.account2.UserRepository> sessionProvider;
  private final javax.inject.Provider<performance.PerformanceMonitor> settingsProvider;

  public SessionBindingFactory(javax.inject.Provider<app.account2.UserRepository> sessionProvider,
      javax.inject.Provider<performance.PerformanceMonitor> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FetchMutedPostsIdsUseCaseImpl get() {
    // Both providers are queried on every call, and a new instance is returned each time.
    return newInstance(sessionProvider.get(), settingsProvider.get());
  }

  public static SessionBindingFactory create(
      javax.inject.Provider<app.account2.UserRepository> sessionProvider,
      javax.inject.Provider<performance.PerformanceMonitor> settingsProvider) {
    return new SessionBindingFactory(sessionProvider, settingsProvider);
  }

  public static FetchMutedPostsIdsUseCaseImpl newInstance(
      app.account2.UserRepository privateProfileRepo, performance.PerformanceMonitor sharedPreferences) {
    // Only these two dependencies are passed; no FirebaseIdStatusProvider takes part here.
    return new FetchMutedPostsIdsUseCaseImpl(privateProfileRepo, sharedPreferences);
  }
}
