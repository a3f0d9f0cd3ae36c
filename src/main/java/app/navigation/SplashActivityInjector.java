/*
 * Writes SplashActivity's two injected fields directly, with one static method per field.
 */
package app.navigation;

import androidx.lifecycle.ViewModelProvider;

import app.privacy.ConsentUiLauncher;

import com.cytario.tourmalet.app.ui.navigation.SplashActivity;

/**
 * Members injector for SplashActivity: writes its two @Inject fields.
 */
public final class SplashActivityInjector {

  public static void injectViewModelFactory(SplashActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the ConsentUiLauncher in the activity's oneTrust field.
   */
  public static void injectConsentManager(SplashActivity instance, ConsentUiLauncher oneTrust) {
    instance.oneTrust = oneTrust;
  }
}
