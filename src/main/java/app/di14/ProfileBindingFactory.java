package app.di14;

import auth.usecase.FirebaseIdStatusProvider;

/**
 * Each get() builds a new IsPostMutedUseCaseImpl from the values the three fields return at that
 * moment, not at construction.
 */
public final class ProfileBindingFactory implements dn0.d_2<IsPostMutedUseCaseImpl> {
  private final eo0.a_2<FetchMutedPostsIdsUseCase> accountProvider;
  private final eo0.a_2<FirebaseIdStatusProvider> repositoryProvider;
  private final eo0.a_2<ns.PerformanceMonitor> settingsProvider;

  public ProfileBindingFactory(eo0.a_2<FetchMutedPostsIdsUseCase> accountProvider,
      eo0.a_2<FirebaseIdStatusProvider> repositoryProvider,
      eo0.a_2<ns.PerformanceMonitor> settingsProvider) {
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IsPostMutedUseCaseImpl get() {
    return newInstance(accountProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  public static ProfileBindingFactory create(eo0.a_2<FetchMutedPostsIdsUseCase> accountProvider,
      eo0.a_2<FirebaseIdStatusProvider> repositoryProvider,
      eo0.a_2<ns.PerformanceMonitor> settingsProvider) {
    return new ProfileBindingFactory(accountProvider, repositoryProvider, settingsProvider);
  }

  /**
   * All three parameter types differ, so a reordering in the IsPostMutedUseCaseImpl constructor
   * surfaces here as a compile error.
   */
  public static IsPostMutedUseCaseImpl newInstance(
      FetchMutedPostsIdsUseCase fetchMutedPostsIdsUseCase,
      FirebaseIdStatusProvider getFirebaseIdUseCase,
      ns.PerformanceMonitor sharedPreferences) {
    return new IsPostMutedUseCaseImpl(fetchMutedPostsIdsUseCase, getFirebaseIdUseCase, sharedPreferences);
  }
}
