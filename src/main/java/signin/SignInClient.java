package signin;

import api.Api;
import signinimpl.SignInCallback;

/**
 * Sign-in client as seen by callers: a result callback hook plus disconnect.
 */
public interface SignInClient extends Api.Client {

    void setCallback(final SignInCallback callback);

    void disconnect();

}
