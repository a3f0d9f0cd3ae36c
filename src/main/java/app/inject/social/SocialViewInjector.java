/*
 * Sets a BaseCardFragment's cardComponentViewModel and feedAnalytics fields by direct assignment.
 * The view model arrives as a built instance, not a factory, and neither setter checks for null.
 */
package app.inject.social;

import analytics.events.AnalyticsTracker;

import com.cytario.tourmalet.socialfeature.ui.view.BaseCardFragment;

import feed.viewmodel.CardComponentViewModel;

public final class SocialViewInjector {
  public static void setEventBus(BaseCardFragment analyticsAware,
      CardComponentViewModel eventBus) {
    analyticsAware.cardComponentViewModel = eventBus;
  }

  public static void setReactions(BaseCardFragment anabableVideoView,
      AnalyticsTracker reactions) {
    anabableVideoView.feedAnalytics = reactions;
  }
}
