package app.di8;

import analytics.TrackerLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for {@link AnalyticsModule#provideTrackerLogger}.
 */
public final class TrackerLoggerFactory implements Factory<TrackerLogger> {
  private final AnalyticsModule module;

  public TrackerLoggerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public TrackerLogger get() {
    return Preconditions.checkNotNullFromProvides(module.provideTrackerLogger());
  }

  public static TrackerLoggerFactory create(AnalyticsModule module) {
    return new TrackerLoggerFactory(module);
  }
}
