/*
 * Sets three dependencies directly on a CCPASectionFragment's fields, one static method per field.
 * The fragment is in another package, so those fields must be public. Each setter overwrites any
 * earlier value and does not check for null.
 */
package app.inject.legal;

import app.links.LinkOpener;

import app.privacy.ConsentUiLauncher;

import com.cytario.tourmalet.legalfeature.ui.fragments.CCPASectionFragment;

import config.remote.RemoteConfigReader;

public final class CCPASectionFragmentInjector {
  public static void setSettings(CCPASectionFragment captor, LinkOpener settings) {
    captor.legalAnalytics = settings;
  }

  public static void setTracker(CCPASectionFragment captor, ConsentUiLauncher tracker) {
    captor.oneTrust = tracker;
  }

  public static void setAnalytics(CCPASectionFragment captor, RemoteConfigReader analytics) {
    captor.rcReader = analytics;
  }
}
