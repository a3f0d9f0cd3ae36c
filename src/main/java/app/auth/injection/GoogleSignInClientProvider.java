/*
 * Builds a GoogleSignInClient via GoogleSignInModule from the Android context and environment
 * URLs, and rejects a null result with NullPointerException.
 */
package app.auth.injection;

import android.content.Context;

import app.environment3.EnvironmentUrls;

public final class GoogleSignInClientProvider {
  public static com.google.android.gms.auth.api.signin.GoogleSignInClient provideGoogleSignInClient(GoogleSignInModule instance, Context context,
      EnvironmentUrls environmentUrls) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGoogleSignInClient(context, environmentUrls));
  }
}
