package app.di9;

import app.analytics.DisplayNameAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for {@link ExtraModule#provideContentScreenSource}.
 */
public final class ContentScreenSourceFactory implements Factory<DisplayNameAnalytics> {
  private final ExtraModule module;

  public ContentScreenSourceFactory(ExtraModule module) {
    this.module = module;
  }

  @Override
  public DisplayNameAnalytics get() {
    return Preconditions.checkNotNullFromProvides(module.provideContentScreenSource());
  }

  public static ContentScreenSourceFactory create(ExtraModule module) {
    return new ContentScreenSourceFactory(module);
  }
}
