/*
 * Sets three dependencies on a CreateAccountFragment by writing its fields directly, one static
 * method each: the Google sign-in client, a connection checker and the view model. The fields must
 * be public because the fragment lives in another package, and no method checks its argument for
 * null.
 */
package app.ui.injection;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.cytario.tourmalet.accountfeature.login.ui.CreateAccountFragment;

import app.login.createaccount.CreateAccountViewModel;
import connectivity.InternetConnectionChecker;

public final class CreateAccountFragmentInjector {

  public static void injectSignInClient(CreateAccountFragment fragment,
                                           GoogleSignInClient signInClient) {
    fragment.googleSignInClient = signInClient;
  }

  /**
   * Despite its name, this stores the connection checker in internetConnection.
   */
  public static void injectRouter(CreateAccountFragment fragment,
      InternetConnectionChecker internetConnection) {
    fragment.internetConnection = internetConnection;
  }

  public static void injectViewModel(CreateAccountFragment fragment,
      CreateAccountViewModel viewModelProvider) {
    fragment.viewModel = viewModelProvider;
  }

}
