/*
 * Builds an IsPostMutedUseCaseImpl from a FetchMutedPostsIdsUseCase, a FirebaseIdStatusProvider
 * and a PerformanceMonitor. The constructor or create stores three providers. get pulls one value
 * from each provider and hands them to newInstance, which invokes the constructor in the same
 * argument order. Nothing is cached here, so every get returns a new object.
 */
package app.di14;

import auth.usecase.FirebaseIdStatusProvider;

public final class ProfileBindingFactory implements dagger.internal.Factory<IsPostMutedUseCaseImpl> {
  private final javax.inject.Provider<FetchMutedPostsIdsUseCase> accountProvider;
  private final javax.inject.Provider<FirebaseIdStatusProvider> repositoryProvider;
  private final javax.inject.Provider<performance.PerformanceMonitor> settingsProvider;

  public ProfileBindingFactory(javax.inject.Provider<FetchMutedPostsIdsUseCase> accountProvider,
      javax.inject.Provider<FirebaseIdStatusProvider> repositoryProvider,
      javax.inject.Provider<performance.PerformanceMonitor> settingsProvider) {
    this.accountProvider = accountProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IsPostMutedUseCaseImpl get() {
    // Provider values are read at call time, so whatever the providers return at that moment goes
    // into the next instance built.
    return newInstance(accountProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  public static ProfileBindingFactory create(javax.inject.Provider<FetchMutedPostsIdsUseCase> accountProvider,
      javax.inject.Provider<FirebaseIdStatusProvider> repositoryProvider,
      javax.inject.Provider<performance.PerformanceMonitor> settingsProvider) {
    return new ProfileBindingFactory(accountProvider, repositoryProvider, settingsProvider);
  }

  public static IsPostMutedUseCaseImpl newInstance(
      FetchMutedPostsIdsUseCase fetchMutedPostsIdsUseCase,
      FirebaseIdStatusProvider getFirebaseIdUseCase,
      performance.PerformanceMonitor sharedPreferences) {
    return new IsPostMutedUseCaseImpl(fetchMutedPostsIdsUseCase, getFirebaseIdUseCase, sharedPreferences);
  }
}
