package di.factory;

import dn0.d_2;

import app.locale3.LocaleSource;

import com.google.firebase.firestore.CollectionReference;

import eo0.a_2;

import app.performance.PerformanceMonitor;

public final class RepositoryFactory implements d_2<Repository> {
  private final a_2<CollectionReference> firestoreProvider;

  private final a_2<LocaleSource> settingsProvider;

  private final a_2<PerformanceMonitor> timeProvider;

  public RepositoryFactory(a_2<CollectionReference> firestoreProvider, a_2<LocaleSource> settingsProvider, a_2<PerformanceMonitor> timeProvider) {
    this.firestoreProvider = firestoreProvider;
    this.settingsProvider = settingsProvider;
    this.timeProvider = timeProvider;
  }

  public static RepositoryFactory create(a_2<CollectionReference> firestoreProvider, a_2<LocaleSource> settingsProvider, a_2<PerformanceMonitor> timeProvider) {
    return new RepositoryFactory(firestoreProvider, settingsProvider, timeProvider);
  }

  /**
   * Takes already resolved instances; get() delegates here after resolving each provider.
   */
  public static Repository provideRepository(CollectionReference firestore, LocaleSource settings,
      PerformanceMonitor time) {
    return new Repository(firestore, settings, time);
  }

  @Override
  public Repository get() {
    // All three providers are resolved on every call, and each call constructs a new Repository;
    // nothing is cached here.
    return provideRepository(firestoreProvider.get(), settingsProvider.get(), timeProvider.get());
  }
}
