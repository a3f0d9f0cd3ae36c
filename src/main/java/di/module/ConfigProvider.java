/*
 * Supplies a RaceScheduleSource taken from the WatchFragmentModule.Companion given at
 * construction; get() and the static provideConfig both end at the holder's
 * provideRaceScheduleSource.
 */
package di.module;

import app.di4.WatchFragmentModule;
import app.feed.contract.RaceScheduleSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<RaceScheduleSource> {
  private final WatchFragmentModule.Companion holder;

  public ConfigProvider(WatchFragmentModule.Companion holder) {
    this.holder = holder;
  }

  public static ConfigProvider create(WatchFragmentModule.Companion holder) {
    return new ConfigProvider(holder);
  }

  public static RaceScheduleSource provideConfig(WatchFragmentModule.Companion holder) {
    // checkNotNullFromProvides throws a NullPointerException if the holder returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(holder.provideRaceScheduleSource());
  }

  @Override
  public RaceScheduleSource get() {
    // Calls holder.provideRaceScheduleSource() on every get(); this class keeps no instance between calls.
    return provideConfig(holder);
  }
}
