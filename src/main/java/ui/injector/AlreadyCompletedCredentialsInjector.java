/*
 * Writes the given assisted factory into the fragment's viewModelFactory field and does nothing
 * else, so the fragment holds the factory only once this has run.
 */
package ui.injector;

import com.cytario.tourmalet.feature.authenticationfeature.ui.AlreadyCompletedCredentialsFragment;

import app.viewmodel.ConfigViewModelFactory;

public final class AlreadyCompletedCredentialsInjector {

  public static void injectListener(
          AlreadyCompletedCredentialsFragment fragment,
          ConfigViewModelFactory.AssistedFactory viewModelFactory
  ) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
