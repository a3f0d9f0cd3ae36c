package signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.GoogleApiClient;
import internal.ClientSettings;
import signinimpl.SignInClientImpl;

/**
 * Builder registered for SIGN_IN_INTERNAL_API under its own client key.
 */
final class InternalClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, InternalOptions> {
  @Override
  public final SignInClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, InternalOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    int flag = SignInClientImpl.INTERNAL_FLAG;
    throw null;
  }
}
