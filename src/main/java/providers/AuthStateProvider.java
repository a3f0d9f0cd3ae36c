package providers;

import ir0.x_2;

import auth.state.AuthState;

public final class AuthStateProvider implements dagger.internal.Factory<x_2<AuthState>> {
  /**
   * Returns the holder's getState result, passed through dn0.g_2.e.
   */
  public static x_2<AuthState> provide(UiStateHolder stateHolder) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(stateHolder.getState());
  }
}
