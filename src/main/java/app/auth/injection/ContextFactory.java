package app.auth.injection;

import android.content.Context;

/**
 * Hands out the Context held by FirebaseAuthModule, the graph's only Context source.
 */
public final class ContextFactory implements dn0.d_2<Context> {
    public static Context provide(FirebaseAuthModule module) {
        return dn0.g_2.e(module.getContext());
    }
}
