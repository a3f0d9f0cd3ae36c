/*
 * Assigns a FeedEventLogger and a FeedViewModel to a FeedFragment's feedAnalytics and viewModel
 * fields. The fragment receives a ready view model instance rather than a factory that builds one.
 */
package app.inject.social;

import app.feed.analytics.FeedEventLogger;

import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment;

import feed.viewmodel.FeedViewModel;

public final class FeedFragmentInjector {
  public static void setAdapter(FeedFragment navigator, FeedEventLogger adapter) {
    navigator.feedAnalytics = adapter;
  }

  public static void setNavigator(FeedFragment navigator, FeedViewModel viewModel) {
    navigator.viewModel = viewModel;
  }
}
