/*
 * Holds the sign-in API descriptors: two client keys, two builders, the profile and email scopes,
 * and the public and internal Api objects. Each Api object ties one builder to its key under a
 * display name.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignInApi {
    public static final Api.ClientKey<SignInClientImpl> SIGN_IN_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.ClientKey<SignInClientImpl> SIGN_IN_INTERNAL_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> SIGN_IN_BUILDER = new SignInClientBuilder();
    static final Api.AbstractClientBuilder<SignInClientImpl, InternalOptions> SIGN_IN_INTERNAL_BUILDER = new InternalClientBuilder();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    public static final Api<SignInOptions> SIGN_IN_API;
    public static final Api<InternalOptions> SIGN_IN_INTERNAL_API;

    public SignInApi() {
    }

    static {
        // Static fields are initialized in textual order before this block runs, so the builders
        // and keys used here are already set.
        SIGN_IN_API = new Api<>("SignIn.API", SIGN_IN_BUILDER, SIGN_IN_CLIENT_KEY);
        SIGN_IN_INTERNAL_API = new Api<>("SignIn.INTERNAL_API", SIGN_IN_INTERNAL_BUILDER, SIGN_IN_INTERNAL_CLIENT_KEY);
    }
}
