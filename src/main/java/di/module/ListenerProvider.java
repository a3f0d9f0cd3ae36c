package di.module;

import app.performance.PerformanceMonitor;

import data.Listener;

import dn0.d_2;
import dn0.g_2;

import source.ListenerSource;

import eo0.a_2;

/**
 * Shares RepositoryModule with RepositoryProvider but calls its b method, passing the source
 * before the PerformanceMonitor.
 */
public final class ListenerProvider implements d_2<Listener> {
  private final RepositoryModule module;

  private final a_2<ListenerSource> sourceProvider;

  private final a_2<PerformanceMonitor> timeProvider;

  public ListenerProvider(RepositoryModule module, a_2<ListenerSource> sourceProvider,
      a_2<PerformanceMonitor> timeProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.timeProvider = timeProvider;
  }

  public static ListenerProvider create(RepositoryModule module,
      a_2<ListenerSource> sourceProvider, a_2<PerformanceMonitor> timeProvider) {
    return new ListenerProvider(module, sourceProvider, timeProvider);
  }

  public static Listener provideListener(RepositoryModule instance, ListenerSource source,
      PerformanceMonitor time) {
    return g_2.e(instance.b(source, time));
  }

  @Override
  public Listener get() {
    // Both providers are resolved on every get(), so each call asks the module again.
    return provideListener(module, sourceProvider.get(), timeProvider.get());
  }
}
