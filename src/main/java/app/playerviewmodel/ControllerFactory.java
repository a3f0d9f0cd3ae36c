/*
 * Dagger factory that builds PlayerActivityViewModel from a PlayerAnalytics provider and a
 * TooltipPreferences provider. create() wraps the two providers; get() pulls one value from each
 * and hands them to newInstance, which calls the view model constructor directly.
 */
package app.playerviewmodel;

import app.watch3.TooltipPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import analytics.PlayerAnalytics;

public final class ControllerFactory implements Factory<PlayerActivityViewModel> {
  private final Provider<PlayerAnalytics> clientProvider;

  private final Provider<TooltipPreferences> managerProvider;

  public ControllerFactory(Provider<PlayerAnalytics> clientProvider,
      Provider<TooltipPreferences> managerProvider) {
    this.clientProvider = clientProvider;
    this.managerProvider = managerProvider;
  }

  public static ControllerFactory create(Provider<PlayerAnalytics> clientProvider,
      Provider<TooltipPreferences> managerProvider) {
    return new ControllerFactory(clientProvider, managerProvider);
  }

  public static PlayerActivityViewModel newInstance(PlayerAnalytics client,
      TooltipPreferences manager) {
    return new PlayerActivityViewModel(client, manager);
  }

  @Override
  public PlayerActivityViewModel get() {
    // Both providers are queried on every get(), so whether the dependencies are shared or new is
    // decided by the providers' own scoping, not here.
    return newInstance(clientProvider.get(), managerProvider.get());
  }
}
