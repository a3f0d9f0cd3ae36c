/*
 * Writes a RemoteConfigReader and a ViewModelProvider.Factory straight into a
 * LegalSectionFragment's dependency and viewModelFactory fields. The two setters touch separate
 * fields, so they may run in either order, and neither checks for null.
 */
package app.inject.legal;

import androidx.lifecycle.ViewModelProvider;

import com.cytario.tourmalet.legalfeature.ui.fragments.LegalSectionFragment;

import config.remote.RemoteConfigReader;

public final class LegalSectionFragmentInjector {
  public static void setAnalytics(LegalSectionFragment captor,
      RemoteConfigReader analytics) {
    captor.dependency = analytics;
  }
  
  public static void setViewModelFactory(LegalSectionFragment captor,
      ViewModelProvider.Factory viewModelFactory) {
    captor.viewModelFactory = viewModelFactory;
  }
}
