package app.di14;

/**
 * Each get() call builds a new FetchMutedPostsIdsUseCaseImpl. No instance is cached in this class.
 */
public final class SessionBindingFactory implements dn0.d_2<FetchMutedPostsIdsUseCaseImpl> {
  private final eo0.a_2<app.account2.UserRepository> sessionProvider;
  private final eo0.a_2<ns.PerformanceMonitor> settingsProvider;

  public SessionBindingFactory(eo0.a_2<app.account2.UserRepository> sessionProvider,
      eo0.a_2<ns.PerformanceMonitor> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FetchMutedPostsIdsUseCaseImpl get() {
    return newInstance(sessionProvider.get(), settingsProvider.get());
  }

  public static SessionBindingFactory create(
      eo0.a_2<app.account2.UserRepository> sessionProvider,
      eo0.a_2<ns.PerformanceMonitor> settingsProvider) {
    return new SessionBindingFactory(sessionProvider, settingsProvider);
  }

  /**
   * Argument order must match the FetchMutedPostsIdsUseCaseImpl constructor: repository first,
   * then monitor.
   */
  public static FetchMutedPostsIdsUseCaseImpl newInstance(
      app.account2.UserRepository privateProfileRepo, ns.PerformanceMonitor sharedPreferences) {
    return new FetchMutedPostsIdsUseCaseImpl(privateProfileRepo, sharedPreferences);
  }
}
