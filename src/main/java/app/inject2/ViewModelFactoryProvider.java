/*
 * A Dagger factory that makes a ViewModelFactory from a map of view-model classes to their
 * providers. create() wraps the map provider. Each get() reads the map from it and passes the map
 * to newInstance, so a new factory is made on every call.
 */
package app.inject2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactoryProvider implements dagger.internal.Factory<ViewModelFactory> {

    private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> provider;

    public ViewModelFactoryProvider(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> map) {
        provider = map;
    }

    public static ViewModelFactoryProvider create(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> map) {
        return new ViewModelFactoryProvider(map);
    }

    /**
     * Builds the factory directly from a map already in hand, without going through a provider.
     */
    public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> map) {
        return new ViewModelFactory(map);
    }

    @Override
    public ViewModelFactory get() {
        return newInstance(provider.get());
    }
}
