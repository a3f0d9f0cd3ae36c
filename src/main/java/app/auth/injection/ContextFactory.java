/*
 * Supplies the Context held by a FirebaseAuthModule, throwing NullPointerException if it is null.
 */
package app.auth.injection;

import android.content.Context;

public final class ContextFactory {
    public static Context provide(FirebaseAuthModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.getContext());
    }
}
