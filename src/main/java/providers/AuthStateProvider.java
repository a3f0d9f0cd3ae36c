/*
 * Dagger provider helper that exposes a UiStateHolder's shared auth state flow. A null state fails
 * with a NullPointerException instead of being injected.
 */
package providers;

import app.providers.UiStateHolder;
import kotlinx.coroutines.flow.MutableStateFlow;

import auth.state.AuthState;

public final class AuthStateProvider {
  /**
   * Returns the holder's getState result, passed through Preconditions.checkNotNullFromProvides.
   */
  public static MutableStateFlow<AuthState> provide(UiStateHolder stateHolder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(stateHolder.getState());
  }
}
