/*
 * Gives a HashtagFeedFragment its AnalyticsTracker and its HashtagViewModelAssistedFactory by
 * assigning feedAnalytics and viewModelFactory directly. Neither value is checked, and a later
 * call replaces an earlier one.
 */
package app.inject.social;

import analytics.events.AnalyticsTracker;

import com.cytario.tourmalet.socialfeature.ui.view.HashtagFeedFragment;

import viewmodel.HashtagViewModelFactory.HashtagViewModelAssistedFactory;

public final class HashtagFeedFragmentInjector {
  public static void setReactions(HashtagFeedFragment view, AnalyticsTracker reactions) {
    view.feedAnalytics = reactions;
  }

  public static void setPresenter(HashtagFeedFragment view,
      HashtagViewModelAssistedFactory presenter) {
    view.viewModelFactory = presenter;
  }
}
