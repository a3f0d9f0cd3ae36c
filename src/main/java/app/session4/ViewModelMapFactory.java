package app.session4;

import androidx.lifecycle.f1_2;

import java.util.Map;

/**
 * The map is fetched on each get() and handed to a new ViewModelFactory. This class keeps no
 * reference to it.
 */
public final class ViewModelMapFactory implements dn0.d_2<ViewModelFactory> {
  private final eo0.a_2<Map<Class<? extends f1_2>, eo0.a_2<f1_2>>> viewModelMapProvider;

  public ViewModelMapFactory(eo0.a_2<Map<Class<? extends f1_2>, eo0.a_2<f1_2>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  public static ViewModelMapFactory create(eo0.a_2<Map<Class<? extends f1_2>, eo0.a_2<f1_2>>> viewModelMapProvider) {
    return new ViewModelMapFactory(viewModelMapProvider);
  }

  /**
   * Keys are classes of f1_2 subtypes, each paired with its own provider.
   */
  public static ViewModelFactory provideMapFactory(Map<Class<? extends f1_2>, eo0.a_2<f1_2>> viewModelMap) {
    return new ViewModelFactory(viewModelMap);
  }

  @Override
  public ViewModelFactory get() {
    return provideMapFactory(viewModelMapProvider.get());
  }
}
