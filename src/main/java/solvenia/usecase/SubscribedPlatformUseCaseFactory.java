/*
 * Dagger factory for SubscribedPlatformUseCaseImpl. get() asks the provider for a repository on
 * every call and passes it to newInstance, which calls the constructor, so no instance is cached.
 */
package solvenia.usecase;

import app.billing.SubscribedPlatformRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new SubscribedPlatformUseCaseImpl on each get() from the repository provider.
 */
public final class SubscribedPlatformUseCaseFactory implements Factory<SubscribedPlatformUseCaseImpl> {
  /**
   * The wildcard lets a provider of any SubscribedPlatformRepository subtype, such as
   * SonicRepository, be passed in.
   */
  private final Provider<? extends SubscribedPlatformRepository> repositoryProvider;

  public SubscribedPlatformUseCaseFactory(Provider<? extends SubscribedPlatformRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubscribedPlatformUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static SubscribedPlatformUseCaseFactory create(Provider<? extends SubscribedPlatformRepository> repositoryProvider) {
    return new SubscribedPlatformUseCaseFactory(repositoryProvider);
  }

  /**
   * Takes a repository directly, for callers that already hold one.
   */
  public static SubscribedPlatformUseCaseImpl newInstance(SubscribedPlatformRepository repository) {
    return new SubscribedPlatformUseCaseImpl(repository);
  }
}
