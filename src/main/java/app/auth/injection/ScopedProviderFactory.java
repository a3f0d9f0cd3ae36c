/*
 * Builds a SonicTokenInterceptor from a token store and decoder through SonicTokenApiModule, the
 * same provide method getGoogleCredentialSource calls, and throws NullPointerException if the
 * module returns null.
 */
package app.auth.injection;

import app.auth.datasource.TokenStore;
import app.auth.network.SonicTokenInterceptor;
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoder;

public final class ScopedProviderFactory {
    public static SonicTokenInterceptor provide(SonicTokenApiModule module,
                                                TokenStore tokenStore, SonicTokenDecoder tokenDecoder) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSonicInterceptor(tokenStore, tokenDecoder));
    }
}
