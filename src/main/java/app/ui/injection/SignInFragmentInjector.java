/*
 * Sets a SignInFragment's Google sign-in client, remote config reader and view-model factory by
 * assigning its public fields, one static method each; no method checks its argument for null.
 */
package app.ui.injection;

import androidx.lifecycle.ViewModelProvider;

import config.remote.RemoteConfigReader;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.cytario.tourmalet.accountfeature.login.ui.SignInFragment;

public final class SignInFragmentInjector {

  public static void injectSignInClient(SignInFragment fragment,
                                           GoogleSignInClient signInClient) {
    fragment.googleSignInClient = signInClient;
  }

  /**
   * Despite its name, this stores the remote config reader in the remoteConfig field.
   */
  public static void injectAnalytics(SignInFragment fragment,
      RemoteConfigReader remoteConfigReader) {
    fragment.remoteConfig = remoteConfigReader;
  }

  public static void injectViewModelFactory(SignInFragment fragment,
      ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
