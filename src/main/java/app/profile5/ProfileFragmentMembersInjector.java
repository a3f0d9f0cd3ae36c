/*
 * Static helpers that assign dependencies straight into ProfileFragment fields: an EventTracker
 * through injectPresenter and a ViewModelProvider.Factory through injectViewModelFactory. Neither
 * checks for null.
 */
package app.profile5;

import androidx.lifecycle.ViewModelProvider;

import app.analytics3.EventTracker;

import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.view.ProfileFragment;

public final class ProfileFragmentMembersInjector {

  public static void injectPresenter(ProfileFragment instance, EventTracker profileAnalytics) {
    instance.profileAnalytics = profileAnalytics;
  }

  public static void injectViewModelFactory(ProfileFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
