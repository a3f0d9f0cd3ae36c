/*
 * Injects three dependencies into a GalleryFragment by writing its public fields: an
 * AnalyticsTracker into feedAnalytics, a CardStore into galleryViewState and a
 * ViewModelProvider.Factory into viewModelFactory. Each setter touches only its own field, so call
 * order does not matter, and a null argument is stored as given.
 */
package app.inject.social;

import analytics.events.AnalyticsTracker;

import androidx.lifecycle.ViewModelProvider;

import app.gallery.CardStore;

import com.cytario.tourmalet.socialfeature.ui.view.GalleryFragment;

public final class GalleryFragmentInjector {
  public static void setReactions(GalleryFragment galleryActivity,
      AnalyticsTracker reactions) {
    galleryActivity.feedAnalytics = reactions;
  }
  
  public static void setFeedRepository(GalleryFragment galleryActivity,
      CardStore feedRepository) {
    galleryActivity.galleryViewState = feedRepository;
  }
  
  public static void setViewModelFactory(GalleryFragment galleryActivity,
      ViewModelProvider.Factory viewModelFactory) {
    galleryActivity.viewModelFactory = viewModelFactory;
  }
}
