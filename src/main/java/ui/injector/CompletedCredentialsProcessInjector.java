/*
 * Only stores the given assisted factory in the fragment's viewModelFactory field; the fragment
 * has no factory from here until this call runs.
 */
package ui.injector;

import com.cytario.tourmalet.feature.authenticationfeature.ui.CompletedCredentialsProcessFragment;

import app.viewmodel.AnalyticsViewModelFactory;

public final class CompletedCredentialsProcessInjector {

    public static void injectListener(
            CompletedCredentialsProcessFragment fragment,
            AnalyticsViewModelFactory.AssistedFactory viewModelFactory
    ) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
