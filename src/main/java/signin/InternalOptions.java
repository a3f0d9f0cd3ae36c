/*
 * Options type for the internal sign-in API; SignInApi pairs it with InternalClientBuilder in
 * SIGN_IN_INTERNAL_API.
 */
package signin;

import com.google.android.gms.common.api.Api;

    public final class InternalOptions implements Api.ApiOptions {
        @Override
        public final boolean equals(Object other) {
            throw null;
        }

        @Override
        public final int hashCode() {
            throw null;
        }
    }
