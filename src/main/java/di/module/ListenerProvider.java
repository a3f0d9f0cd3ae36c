/*
 * Supplies a Listener by handing a ListenerSource and a PerformanceMonitor to the
 * RepositoryModule's b method. get() resolves both providers each time and calls the static
 * provideListener, which rejects a null result with a NullPointerException through
 * checkNotNullFromProvides.
 */
package di.module;

import performance.PerformanceMonitor;

import data.Listener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import source.ListenerSource;

import javax.inject.Provider;

public final class ListenerProvider implements Factory<Listener> {
  private final RepositoryModule module;

  private final Provider<ListenerSource> sourceProvider;

  private final Provider<PerformanceMonitor> timeProvider;

  public ListenerProvider(RepositoryModule module, Provider<ListenerSource> sourceProvider,
      Provider<PerformanceMonitor> timeProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.timeProvider = timeProvider;
  }

  public static ListenerProvider create(RepositoryModule module,
      Provider<ListenerSource> sourceProvider, Provider<PerformanceMonitor> timeProvider) {
    return new ListenerProvider(module, sourceProvider, timeProvider);
  }

  public static Listener provideListener(RepositoryModule instance, ListenerSource source,
      PerformanceMonitor time) {
    // Each call runs the module method again; this class keeps no instance between calls.
    return Preconditions.checkNotNullFromProvides(instance.b(source, time));
  }

  @Override
  public Listener get() {
    return provideListener(module, sourceProvider.get(), timeProvider.get());
  }
}
