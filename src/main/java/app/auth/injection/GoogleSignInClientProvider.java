package app.auth.injection;

import android.content.Context;

import app.environment3.EnvironmentUrls;

public final class GoogleSignInClientProvider implements dn0.d_2<com.google.android.gms.auth.api.signin.b_2> {
  /**
   * Both the Android Context and EnvironmentUrls are forwarded unchanged to the module.
   */
  public static com.google.android.gms.auth.api.signin.b_2 provideGoogleSignInClient(GoogleSignInModule instance, Context context,
      EnvironmentUrls environmentUrls) {
    return dn0.g_2.e(instance.provideGoogleSignInClient(context, environmentUrls));
  }
}
