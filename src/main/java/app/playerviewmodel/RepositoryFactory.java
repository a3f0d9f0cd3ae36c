/*
 * Dagger factory that assembles WatchLandingViewModel from four providers: video analytics,
 * watch-landing analytics, Firebase ID status and tooltip preferences. create() stores the
 * providers. Each get() resolves all four and passes them to newInstance, which calls the
 * constructor with the arguments in the same order.
 */
package app.playerviewmodel;

import app.analytics.VideoAnalyticsTracker;
import app.watch3.TooltipPreferences;
import auth.usecase.FirebaseIdStatusProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import watchanalytics.WatchLandingAnalytics;

public final class RepositoryFactory implements Factory<WatchLandingViewModel> {
  private final Provider<VideoAnalyticsTracker> sourceProvider;

  private final Provider<WatchLandingAnalytics> storeProvider;

  private final Provider<FirebaseIdStatusProvider> configProvider;

  private final Provider<TooltipPreferences> managerProvider;
  public RepositoryFactory(Provider<VideoAnalyticsTracker> sourceProvider,
      Provider<WatchLandingAnalytics> storeProvider, Provider<FirebaseIdStatusProvider> configProvider,
      Provider<TooltipPreferences> managerProvider) {
    this.sourceProvider = sourceProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.managerProvider = managerProvider;
  }

  public static RepositoryFactory create(Provider<VideoAnalyticsTracker> sourceProvider,
      Provider<WatchLandingAnalytics> storeProvider, Provider<FirebaseIdStatusProvider> configProvider,
       Provider<TooltipPreferences> managerProvider) {
    return new RepositoryFactory(sourceProvider, storeProvider, configProvider, managerProvider);
  }

  /**
   * Static entry point that needs no providers; the arguments go to the constructor in the order
   * given, so callers can build the view model by hand.
   */
  public static WatchLandingViewModel newInstance(VideoAnalyticsTracker source,
      WatchLandingAnalytics store, FirebaseIdStatusProvider config,
      TooltipPreferences manager) {
    return new WatchLandingViewModel(source, store, config, manager);
  }

  @Override
  public WatchLandingViewModel get() {
    // The providers are resolved in declaration order on every call, so each get() may receive new
    // dependency instances, depending on how each provider is scoped.
    return newInstance(sourceProvider.get(), storeProvider.get(), configProvider.get(),
        managerProvider.get());
  }
}
