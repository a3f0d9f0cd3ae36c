package app.inject2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactoryProvider implements dn0.Factory<ViewModelFactory> {

    private final eo0.Provider<Map<Class<? extends ViewModel>, eo0.Provider<ViewModel>>> provider;

    public ViewModelFactoryProvider(eo0.Provider<Map<Class<? extends ViewModel>, eo0.Provider<ViewModel>>> map) {
        provider = map;
    }

    public static ViewModelFactoryProvider create(eo0.Provider<Map<Class<? extends ViewModel>, eo0.Provider<ViewModel>>> map) {
        return new ViewModelFactoryProvider(map);
    }

    /**
     * Builds a factory directly when the map is already at hand, without a provider.
     */
    public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, eo0.Provider<ViewModel>> map) {
        return new ViewModelFactory(map);
    }

    @Override
    public ViewModelFactory get() {
        return newInstance(provider.get());
    }
}
