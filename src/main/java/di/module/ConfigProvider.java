package di.module;

import app.feed.contract.RaceScheduleSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvider implements Factory<RaceScheduleSource> {
  private final ConfigHolder holder;

  public ConfigProvider(ConfigHolder holder) {
    this.holder = holder;
  }

  public static ConfigProvider create(ConfigHolder holder) {
    return new ConfigProvider(holder);
  }

  public static RaceScheduleSource provideConfig(ConfigHolder holder) {
    return Preconditions.checkNotNullFromProvides(holder.a());
  }

  @Override
  public RaceScheduleSource get() {
    // Calls holder.a() on every get(); this class keeps no instance between calls.
    return provideConfig(holder);
  }
}
