package app.inject;

import androidx.lifecycle.ViewModelProvider;

import dn0.d_2;
import dn0.g_2;

public final class ViewModelFactoryProvider implements d_2<ViewModelProvider.Factory> {
  /**
   * Adapts the given ViewModelFactory into a ViewModelProvider.Factory through the module's
   * asFactory.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(LoginModule instance,
      ViewModelFactory viewModelFactory) {
    return g_2.e(instance.asFactory(viewModelFactory));
  }
}
