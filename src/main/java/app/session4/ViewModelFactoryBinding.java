package app.session4;

import app.links.LinkOpener;

import dn0.g_2;

public final class ViewModelFactoryBinding implements dn0.d_2<LinkOpener> {
  private final SessionProvider module;

  public ViewModelFactoryBinding(SessionProvider module) {
    this.module = module;
  }

  public static ViewModelFactoryBinding create(SessionProvider module) {
    return new ViewModelFactoryBinding(module);
  }

  /**
   * createSession() runs again on every get(), and its result passes through g_2.e before being
   * returned.
   */
  public static LinkOpener provideViewModel(SessionProvider holder) {
    return g_2.e(holder.createSession());
  }

  @Override
  public LinkOpener get() {
    return provideViewModel(module);
  }
}
