/*
 * Assembles a SearchDataSourceImpl from four providers: a SearchApi, a GatewayHeaderLogger, a
 * RemoteConfigReader and a Firestore collection. Each field holds the provider of the type in its
 * declaration, and that type decides which argument slot it fills. get() resolves all four on
 * every call, in constructor order, and passes them to newInstance. The parameter order in create,
 * the constructor, newInstance and SearchDataSourceImpl's constructor must therefore stay aligned.
 */
package app.inject.feed;

import app.factory4.GatewayHeaderLogger;

import config.remote.RemoteConfigReader;

import com.google.firebase.firestore.CollectionReference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedServiceFactory implements Factory<SearchDataSourceImpl> {
  private final Provider<SearchApi> repository;

  private final Provider<GatewayHeaderLogger> feedClient;

  private final Provider<RemoteConfigReader> analytics;

  private final Provider<CollectionReference> tracker;

  public FeedServiceFactory(Provider<SearchApi> repository,
      Provider<GatewayHeaderLogger> feedClient, Provider<RemoteConfigReader> analytics,
      Provider<CollectionReference> tracker) {
    this.repository = repository;
    this.feedClient = feedClient;
    this.analytics = analytics;
    this.tracker = tracker;
  }

  @Override
  public SearchDataSourceImpl get() {
    return newInstance(repository.get(), feedClient.get(), analytics.get(), tracker.get());
  }

  public static FeedServiceFactory create(Provider<SearchApi> repository,
      Provider<GatewayHeaderLogger> feedClient, Provider<RemoteConfigReader> analytics,
      Provider<CollectionReference> tracker) {
    return new FeedServiceFactory(repository, feedClient, analytics, tracker);
  }

  public static SearchDataSourceImpl newInstance(SearchApi repository,
      GatewayHeaderLogger feedClient, RemoteConfigReader analytics, CollectionReference tracker) {
    return new SearchDataSourceImpl(repository, feedClient, analytics, tracker);
  }
}
