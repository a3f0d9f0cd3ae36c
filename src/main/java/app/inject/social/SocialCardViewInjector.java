/*
 * Injects seven dependencies into a FeedPage, each through its own static setter that assigns one
 * public field. The setter names do not say which field they fill: setLogger, for example, stores
 * a LocaleSource in languagePreferences, and setTracker stores a PerformanceMonitor in
 * performanceMonitor. Go by the parameter type when wiring. No setter reads another field, so they
 * may run in any order, and none rejects null.
 */
package app.inject.social;

import app.gallery.CardStore;

import app.locale3.LocaleSource;

import app.review.ReviewPromptConfig;

import config.remote.RemoteConfigReader;

import com.cytario.tourmalet.socialfeature.ui.view.FeedPage;

import performance.PerformanceMonitor;

import review.ReviewLauncher;

import viewmodel.FeedListViewModelFactory.FeedListViewModelAssistedFactory;

public final class SocialCardViewInjector {
  public static void setPresenter(FeedPage navigator, ReviewPromptConfig presenter) {
    navigator.appReviewExperiments = presenter;
  }

  public static void setFeedRepository(FeedPage navigator, CardStore feedRepository) {
    navigator.galleryViewState = feedRepository;
  }

  public static void setReporter(FeedPage navigator, ReviewLauncher reporter) {
    navigator.inAppReview = reporter;
  }

  public static void setLogger(FeedPage navigator, LocaleSource logger) {
    navigator.languagePreferences = logger;
  }

  public static void setTracker(FeedPage navigator, PerformanceMonitor tracker) {
    navigator.performanceMonitor = tracker;
  }

  public static void setAnalytics(FeedPage navigator, RemoteConfigReader analytics) {
    navigator.remoteConfig = analytics;
  }

  public static void setRouter(FeedPage navigator, FeedListViewModelAssistedFactory router) {
    navigator.viewModelFactory = router;
  }
}
