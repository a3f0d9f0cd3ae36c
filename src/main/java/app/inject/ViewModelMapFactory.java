/*
 * Dagger factory that builds a ViewModelFactory from a map of ViewModel classes to providers of
 * those ViewModels. get() takes the map from mapProvider, and newInstance wraps it in a new
 * ViewModelFactory.
 */
package app.inject;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Map;

public final class ViewModelMapFactory implements Factory<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

    public ViewModelMapFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    @Override
    public ViewModelFactory get() {
        // The map is fetched again on every call, so each new ViewModelFactory receives whatever
        // map the provider returns at that moment.
        return newInstance(mapProvider.get());
    }

    public static ViewModelMapFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        return new ViewModelMapFactory(mapProvider);
    }

    public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        return new ViewModelFactory(viewModels);
    }
}
