package app.inject2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactoryProvider implements dn0.d_2<ViewModelFactory> {

    private final eo0.a_2<Map<Class<? extends ViewModel>, eo0.a_2<ViewModel>>> provider;

    public ViewModelFactoryProvider(eo0.a_2<Map<Class<? extends ViewModel>, eo0.a_2<ViewModel>>> map) {
        provider = map;
    }

    public static ViewModelFactoryProvider create(eo0.a_2<Map<Class<? extends ViewModel>, eo0.a_2<ViewModel>>> map) {
        return new ViewModelFactoryProvider(map);
    }

    /**
     * Builds a factory directly when the map is already at hand, without a provider.
     */
    public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, eo0.a_2<ViewModel>> map) {
        return new ViewModelFactory(map);
    }

    @Override
    public ViewModelFactory get() {
        return newInstance(provider.get());
    }
}
