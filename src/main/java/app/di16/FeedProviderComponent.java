/*
 * Gives feed code three objects through FeedFragmentDependencies: a Navigator from the
 * ResultProvider, a FeedEventLogger from a ClientModule, and a RemoteFlags built over the
 * AppComponent's tracking value. The component caches nothing, so each accessor asks its source
 * again on every call.
 */
package app.di16;

import app.auth.flow.ResultProvider;
import app.config.flags.RemoteFlags;
import app.config.flags.RemoteFlagsImpl;
import app.config2.AppComponent;
import app.di3.ClientModule;
import app.feed.analytics.FeedEventLogger;
import app.navigation.Navigator;
import dagger.internal.Preconditions;

public final class FeedProviderComponent {
  public static FeedProviderComponentBuilder newBuilder() {
    return new FeedProviderComponentBuilder();
  }

  public static final class FeedProviderComponentBuilder {
    private ClientModule cacheStore;

    private AppComponent sessionSource;

    private ResultProvider followingRepository;

    private FeedProviderComponentBuilder() {
    }

    public FeedProviderComponentBuilder setSessionSource(AppComponent appComponent) {
      this.sessionSource = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FeedProviderComponentBuilder setFollowingModule(ResultProvider followingLocator) {
      this.followingRepository = Preconditions.checkNotNull(followingLocator);
      return this;
    }

    /**
     * No setter exists for the ClientModule, so the first build creates one and keeps it in the
     * builder, and later builds reuse it. A missing ResultProvider or AppComponent throws
     * IllegalStateException.
     */
    public FeedFragmentDependencies build() {
      if (cacheStore == null) {
        this.cacheStore = new ClientModule();
      }
      Preconditions.checkBuilderRequirement(followingRepository, ResultProvider.class);
      Preconditions.checkBuilderRequirement(sessionSource, AppComponent.class);
      return new FeedProviderComponentImpl(cacheStore, followingRepository, sessionSource);
    }
  }

  private static final class FeedProviderComponentImpl implements FeedFragmentDependencies {
    private final ClientModule cacheStore;

    private final ResultProvider followingRepository;

    private final AppComponent sessionSource;

    private final FeedProviderComponentImpl self = this;

    /**
     * Builds a new RemoteFlagsImpl per call. A null from getTracking() throws NullPointerException
     * before construction.
     */
    private RemoteFlagsImpl createFeedMapper() {
      return new RemoteFlagsImpl(Preconditions.checkNotNullFromComponent(sessionSource.getTracking()));
    }

    private FeedProviderComponentImpl(ClientModule cacheStore,
        ResultProvider followingRepository, AppComponent sessionSource) {
      this.followingRepository = followingRepository;
      this.cacheStore = cacheStore;
      this.sessionSource = sessionSource;
    }

    @Override
    public Navigator getAnalyticsComponent() {
      return Preconditions.checkNotNullFromComponent(followingRepository.getNavigator());
    }

    @Override
    public FeedEventLogger getTrackingComponent() {
      return cacheStore.provideFeedEventLogger();
    }

    @Override
    public RemoteFlags getImageComponent() {
      return createFeedMapper();
    }
  }
}
