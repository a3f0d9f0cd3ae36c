/*
 * Builds a ViewModelFactory around a map from ViewModel classes to providers. get reads the map
 * from its provider and passes it to provideMapFactory, which wraps it in a new ViewModelFactory.
 */
package app.session4;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelMapFactory implements dagger.internal.Factory<ViewModelFactory> {
  private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelMapProvider;

  public ViewModelMapFactory(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  public static ViewModelMapFactory create(javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelMapProvider) {
    return new ViewModelMapFactory(viewModelMapProvider);
  }

  /**
   * Keys are classes of ViewModel subtypes, each paired with its own provider.
   */
  public static ViewModelFactory provideMapFactory(Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap) {
    return new ViewModelFactory(viewModelMap);
  }

  @Override
  public ViewModelFactory get() {
    // The map is fetched again on every call, so each returned factory gets whatever map the
    // provider yields at that moment.
    return provideMapFactory(viewModelMapProvider.get());
  }
}
