package app.di5;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger factory for {@link ViewModelFactory}: builds it from the component's view model map.
 */
public final class ViewModelFactoryCreator implements Factory<ViewModelFactory> {

  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels;

  public ViewModelFactoryCreator(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
    this.viewModels = viewModels;
  }

  public static ViewModelFactoryCreator create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModels) {
    return new ViewModelFactoryCreator(viewModels);
  }

  @Override
  public ViewModelFactory get() {
    return new ViewModelFactory(viewModels.get());
  }
}
