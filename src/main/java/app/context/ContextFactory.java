/*
 * Dagger factory that turns an Android Context into an AndroidResourceProvider. get() pulls a
 * Context from the provider on each call and hands it to newInstance(), which is the plain
 * constructor call.
 */
package app.context;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<AndroidResourceProvider> {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AndroidResourceProvider get() {
        return newInstance(contextProvider.get());
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static AndroidResourceProvider newInstance(Context context) {
        return new AndroidResourceProvider(context);
    }
}
