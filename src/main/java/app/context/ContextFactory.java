package app.context;

import android.content.Context;

import dn0.d_2;
import eo0.a_2;

/**
 * Builds a new AndroidResourceProvider on each get(), using whatever Context the provider supplies
 * at that call.
 */
public final class ContextFactory implements d_2<AndroidResourceProvider> {
    private final a_2<Context> contextProvider;

    public ContextFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AndroidResourceProvider get() {
        return newInstance(contextProvider.get());
    }

    public static ContextFactory create(a_2<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static AndroidResourceProvider newInstance(Context context) {
        return new AndroidResourceProvider(context);
    }
}
