/*
 * Assigns the given assisted factory to the fragment's viewModelFactory field and does nothing
 * else, so the fragment holds it only after this runs.
 */
package ui.injector;

import com.cytario.tourmalet.feature.authenticationfeature.ui.UpdateCredentialsFragment;

import app.viewmodel.CredentialsViewModelFactory;

public final class UpdateCredentialsInjector {

    public static void injectListener(
            UpdateCredentialsFragment fragment,
            CredentialsViewModelFactory.AssistedFactory viewModelFactory
    ) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
