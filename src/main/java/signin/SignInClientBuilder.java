package signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.GoogleApiClient;
import internal.ClientSettings;
import signinimpl.SignInClientImpl;

/**
 * Builds the client for SIGN_IN_API; this method never reads the passed options.
 */
final class SignInClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> {
  @Override
  public final SignInClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, SignInOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    // The connection bundle is derived from clientSettings alone, and this builder always passes
    // true for the flag.
    return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.createBundleFromClientSettings(clientSettings), connectionCallbacks, connectionFailedListener);
  }
}
