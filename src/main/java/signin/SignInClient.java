/*
 * Contract for a sign-in client connection: it accepts a callback and can be disconnected.
 */
package signin;

import com.google.android.gms.common.api.Api;

public interface SignInClient extends Api.Client {

    void setCallback(final com.google.android.gms.signin.internal.zae callback);

    void disconnect();

}
