package app.tiles;

import di.provider.DalnoLorCardViewModel;

/**
 * Sets the view model di.session.ClientComponent builds for a race directory card.
 */
public final class DalnoLorViewInjector {
  private DalnoLorViewInjector() {
  }

  public static void injectViewModel(DalnoLorView instance, DalnoLorCardViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
