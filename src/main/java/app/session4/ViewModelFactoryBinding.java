package app.session4;

import app.links.LinkOpener;

import dagger.internal.Preconditions;

public final class ViewModelFactoryBinding implements dagger.internal.Factory<LinkOpener> {
  private final SessionProvider module;

  public ViewModelFactoryBinding(SessionProvider module) {
    this.module = module;
  }

  public static ViewModelFactoryBinding create(SessionProvider module) {
    return new ViewModelFactoryBinding(module);
  }

  /**
   * createSession() runs again on every get(), and its result passes through Preconditions.checkNotNullFromProvides before being
   * returned.
   */
  public static LinkOpener provideViewModel(SessionProvider holder) {
    return Preconditions.checkNotNullFromProvides(holder.createSession());
  }

  @Override
  public LinkOpener get() {
    return provideViewModel(module);
  }
}
