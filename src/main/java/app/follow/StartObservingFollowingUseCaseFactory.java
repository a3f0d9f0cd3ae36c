/*
 * Builds the follow-observing use case from a repository provider: create() wraps the provider,
 * and get() resolves it and passes the repository to newInstance.
 */
package app.follow;

import dagger.internal.Factory;
import javax.inject.Provider;
import social.follow.FollowRepository;

/**
 * Dagger factory for StartObservingFollowingUseCaseImpl: a new use case per get().
 */
public final class StartObservingFollowingUseCaseFactory implements Factory<StartObservingFollowingUseCaseImpl> {
  /**
   * The wildcard lets a provider of any FollowRepository subtype be passed in; the use case still
   * receives the result as a plain FollowRepository.
   */
  private final Provider<? extends FollowRepository> repositoryProvider;

  public StartObservingFollowingUseCaseFactory(Provider<? extends FollowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StartObservingFollowingUseCaseImpl get() {
    // The provider is resolved anew on every call, not once when the factory is made.
    return newInstance(repositoryProvider.get());
  }

  public static StartObservingFollowingUseCaseFactory create(Provider<? extends FollowRepository> repositoryProvider) {
    return new StartObservingFollowingUseCaseFactory(repositoryProvider);
  }

  public static StartObservingFollowingUseCaseImpl newInstance(FollowRepository repository) {
    return new StartObservingFollowingUseCaseImpl(repository);
  }
}
