/*
 * Fills a ContentFiltersFragment's customEvents and viewModelFactory fields by direct assignment,
 * with no null checks. The AnalyticsTracker here is imported from
 * com.cytario.tourmalet.base.analytics, not from analytics.events as in the other injectors in
 * this package.
 */
package app.inject.social;

import androidx.lifecycle.ViewModelProvider;

import com.cytario.tourmalet.socialfeature.ui.view.ContentFiltersFragment;

import com.cytario.tourmalet.base.analytics.AnalyticsTracker;

public final class ContentFiltersFragmentInjector {
  public static void setFilterRepository(ContentFiltersFragment analyticsService,
      AnalyticsTracker filterRepository) {
    analyticsService.customEvents = filterRepository;
  }
  
  public static void setViewModelFactory(ContentFiltersFragment analyticsService,
      ViewModelProvider.Factory viewModelFactory) {
    analyticsService.viewModelFactory = viewModelFactory;
  }
}
