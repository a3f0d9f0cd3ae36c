package app.ui.injection;

import androidx.lifecycle.i1_2;

import config.remote.RemoteConfigReader;

import com.google.android.gms.auth.api.signin.b_2;
import com.cytario.tourmalet.accountfeature.login.ui.SignInFragment;

/**
 * Each method assigns one fragment field directly, replacing any earlier value.
 */
public final class SignInFragmentInjector {

  public static void injectSignInClient(SignInFragment fragment,
                                           b_2 signInClient) {
    fragment.googleSignInClient = signInClient;
  }

  /**
   * Sets the remoteConfig field from the given reader.
   */
  public static void injectAnalytics(SignInFragment fragment,
      RemoteConfigReader remoteConfigReader) {
    fragment.remoteConfig = remoteConfigReader;
  }

  public static void injectViewModelFactory(SignInFragment fragment,
      i1_2.b_2 viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
