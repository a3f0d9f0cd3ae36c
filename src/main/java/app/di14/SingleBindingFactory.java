/*
 * Builds a RemovePostUseCaseImpl from a FeedCardRepository provider. get fetches the repository,
 * and newInstance passes it to the constructor, so each call yields a new use case.
 */
package app.di14;

public final class SingleBindingFactory implements dagger.internal.Factory<RemovePostUseCaseImpl> {
  private final javax.inject.Provider<app.feed.data.FeedCardRepository> provider;

  public SingleBindingFactory(javax.inject.Provider<app.feed.data.FeedCardRepository> provider) {
    this.provider = provider;
  }

  @Override
  public RemovePostUseCaseImpl get() {
    // The repository is resolved again on each call.
    return newInstance(provider.get());
  }

  public static SingleBindingFactory create(
      javax.inject.Provider<app.feed.data.FeedCardRepository> provider) {
    return new SingleBindingFactory(provider);
  }

  public static RemovePostUseCaseImpl newInstance(
      app.feed.data.FeedCardRepository feedRepository) {
    return new RemovePostUseCaseImpl(feedRepository);
  }
}
