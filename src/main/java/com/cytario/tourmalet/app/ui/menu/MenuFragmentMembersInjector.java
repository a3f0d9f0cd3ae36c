/*
 * Holds four static setters, and each one writes a single dependency into a field of the given
 * MenuFragment. These are a Navigator into menuDependency, the consent launcher, a
 * RemoteConfigReader and a ViewModelProvider.Factory into viewModelFactory. Each call only
 * assigns: a second call keeps the last value, and none checks for null.
 */
package com.cytario.tourmalet.app.ui.menu;

import androidx.lifecycle.ViewModelProvider;

import config.remote.RemoteConfigReader;

import app.privacy.ConsentUiLauncher;

import app.navigation.Navigator;

public final class MenuFragmentMembersInjector {

  public static void injectViewModelFactory(final MenuFragment menuFragment,
      final Navigator menuDependency) {
    menuFragment.menuDependency = menuDependency;
  }

  public static void injectNavigator(final MenuFragment menuFragment,
      final ConsentUiLauncher oneTrust) {
    menuFragment.oneTrust = oneTrust;
  }

  public static void injectEventBus(final MenuFragment menuFragment,
      final RemoteConfigReader remoteConfigReader) {
    menuFragment.remoteConfigReader = remoteConfigReader;
  }

  public static void injectViewModelProviderFactory(final MenuFragment menuFragment,
      final ViewModelProvider.Factory viewModelFactory) {
    menuFragment.viewModelFactory = viewModelFactory;
  }
}
