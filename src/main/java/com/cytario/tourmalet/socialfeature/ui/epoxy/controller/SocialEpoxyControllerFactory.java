/*
 * Dagger factory that builds a CardVisibilityTracker from a RemoteConfigParser and an
 * AnalyticsTracker. Callers get it through create with the two providers, then call get, which
 * reads one value from each provider and passes both to newInstance.
 */
package com.cytario.tourmalet.socialfeature.ui.epoxy.controller;

import analytics.events.AnalyticsTracker;
import config.remote.RemoteConfigParser;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SocialEpoxyControllerFactory implements Factory<CardVisibilityTracker> {
  private final Provider<RemoteConfigParser> remoteConfigParserProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SocialEpoxyControllerFactory(Provider<RemoteConfigParser> remoteConfigParserProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.remoteConfigParserProvider = remoteConfigParserProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static SocialEpoxyControllerFactory create(Provider<RemoteConfigParser> remoteConfigParserProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SocialEpoxyControllerFactory(remoteConfigParserProvider, analyticsTrackerProvider);
  }

  public static CardVisibilityTracker newInstance(RemoteConfigParser remoteConfigParser,
      AnalyticsTracker analyticsTracker) {
    return new CardVisibilityTracker(remoteConfigParser, analyticsTracker);
  }

  @Override
  public CardVisibilityTracker get() {
    // Each call constructs a new tracker; whether two trackers share the same parser or analytics
    // tracker depends on how those providers are scoped.
    return newInstance(remoteConfigParserProvider.get(), analyticsTrackerProvider.get());
  }
}
