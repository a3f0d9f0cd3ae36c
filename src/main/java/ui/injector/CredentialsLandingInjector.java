/*
 * Sets the fragment's viewModelFactory field to the given assisted factory and nothing more, so
 * the fragment gets it only after this call.
 */
package ui.injector;

import com.cytario.tourmalet.feature.authenticationfeature.ui.CredentialsLandingFragment;

import app.viewmodel.AuthViewModelFactory;

public final class CredentialsLandingInjector {

    public static void injectListener(
            CredentialsLandingFragment fragment,
            AuthViewModelFactory.AssistedFactory viewModelFactory
    ) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
