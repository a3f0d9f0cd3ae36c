/*
 * Static Dagger helper that wraps a ViewModelFactory as a ViewModelProvider.Factory through
 * LoginModule.asFactory, and throws NullPointerException if that call returns null.
 */
package app.inject;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

public final class ViewModelFactoryProvider {
  public static ViewModelProvider.Factory provideViewModelFactory(LoginModule instance,
      ViewModelFactory viewModelFactory) {
    return Preconditions.checkNotNullFromProvides(instance.asFactory(viewModelFactory));
  }
}
