package app.inject;

import androidx.lifecycle.ViewModel;

import dn0.d_2;

import eo0.a_2;

import java.util.Map;

public final class ViewModelMapFactory implements d_2<ViewModelFactory> {
    private final a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> mapProvider;

    public ViewModelMapFactory(a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    /**
     * Reads the map provider on every call and wraps the result in a new ViewModelFactory. The map
     * is keyed by ViewModel class, and its values are providers, not ViewModel instances.
     */
    @Override
    public ViewModelFactory get() {
        return newInstance(mapProvider.get());
    }

    public static ViewModelMapFactory create(a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> mapProvider) {
        return new ViewModelMapFactory(mapProvider);
    }

    public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, a_2<ViewModel>> viewModels) {
        return new ViewModelFactory(viewModels);
    }
}
