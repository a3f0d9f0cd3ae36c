/*
 * Client builder for the internal sign-in API, typed to produce a SignInClientImpl from
 * InternalOptions. SignInApi holds a single instance of it as SIGN_IN_INTERNAL_BUILDER and
 * registers it under SIGN_IN_INTERNAL_API with its own client key.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

final class InternalClientBuilder extends Api.AbstractClientBuilder<SignInClientImpl, InternalOptions> {
  @Override
  public final SignInClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, InternalOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    int flag = SignInClientImpl.INTERNAL_FLAG;
    throw null;
  }
}
