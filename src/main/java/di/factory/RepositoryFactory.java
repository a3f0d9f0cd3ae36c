/*
 * Builds a Repository from a Firestore collection, a LocaleSource and a PerformanceMonitor. get()
 * pulls one value from each of the three providers and hands them to the static provideRepository,
 * which constructs a new Repository on every call, so nothing is cached here. Unlike the
 * module-backed providers, the result goes through no not-null check.
 */
package di.factory;

import dagger.internal.Factory;

import app.locale3.LocaleSource;

import com.google.firebase.firestore.CollectionReference;

import javax.inject.Provider;

import performance.PerformanceMonitor;

public final class RepositoryFactory implements Factory<Repository> {
  private final Provider<CollectionReference> firestoreProvider;

  private final Provider<LocaleSource> settingsProvider;

  private final Provider<PerformanceMonitor> timeProvider;

  public RepositoryFactory(Provider<CollectionReference> firestoreProvider, Provider<LocaleSource> settingsProvider, Provider<PerformanceMonitor> timeProvider) {
    this.firestoreProvider = firestoreProvider;
    this.settingsProvider = settingsProvider;
    this.timeProvider = timeProvider;
  }

  public static RepositoryFactory create(Provider<CollectionReference> firestoreProvider, Provider<LocaleSource> settingsProvider, Provider<PerformanceMonitor> timeProvider) {
    return new RepositoryFactory(firestoreProvider, settingsProvider, timeProvider);
  }

  public static Repository provideRepository(CollectionReference firestore, LocaleSource settings,
      PerformanceMonitor time) {
    return new Repository(firestore, settings, time);
  }

  @Override
  public Repository get() {
    // Providers are resolved in constructor-argument order: collection, locale source, then
    // monitor.
    return provideRepository(firestoreProvider.get(), settingsProvider.get(), timeProvider.get());
  }
}
