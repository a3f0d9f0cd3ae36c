package di.module;

import app.feed.contract.RaceScheduleSource;

import dn0.d_2;
import dn0.g_2;

public final class ConfigProvider implements d_2<RaceScheduleSource> {
  private final ConfigHolder holder;

  public ConfigProvider(ConfigHolder holder) {
    this.holder = holder;
  }

  public static ConfigProvider create(ConfigHolder holder) {
    return new ConfigProvider(holder);
  }

  public static RaceScheduleSource provideConfig(ConfigHolder holder) {
    return g_2.e(holder.a());
  }

  @Override
  public RaceScheduleSource get() {
    // Calls holder.a() on every get(); this class keeps no instance between calls.
    return provideConfig(holder);
  }
}
