/*
 * Dagger factory for GetMenuListContentImpl. The constructor or create stores four providers, and
 * each get() reads one value from each and hands them to newInstance. So every get() yields a
 * fresh impl, while its dependencies are as fresh or as shared as their providers make them.
 */
package app.menu.provider;

import auth.usecase.GetFirebaseAuthCredentialsUseCase;
import config.remote.RemoteConfigReader;
import dagger.internal.Factory;
import javax.inject.Provider;
import performance.PerformanceMonitor;
import solvenia.usecase.SubscribedPlatformUseCase;

/**
 * Builds a new GetMenuListContentImpl on each get() from the four providers.
 */
public final class GetMenuListContentFactory implements Factory<GetMenuListContentImpl> {
  /**
   * The wildcard accepts a provider of any SubscribedPlatformUseCase subtype; get() still passes
   * its value on as the base type.
   */
  private final Provider<? extends SubscribedPlatformUseCase> subscribedPlatformProvider;
  private final Provider<GetFirebaseAuthCredentialsUseCase> credentialsProvider;
  private final Provider<RemoteConfigReader> remoteConfigReaderProvider;
  private final Provider<PerformanceMonitor> monitorProvider;

  public GetMenuListContentFactory(Provider<? extends SubscribedPlatformUseCase> subscribedPlatformProvider,
      Provider<GetFirebaseAuthCredentialsUseCase> credentialsProvider,
      Provider<RemoteConfigReader> remoteConfigReaderProvider,
      Provider<PerformanceMonitor> monitorProvider) {
    this.subscribedPlatformProvider = subscribedPlatformProvider;
    this.credentialsProvider = credentialsProvider;
    this.remoteConfigReaderProvider = remoteConfigReaderProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override
  public GetMenuListContentImpl get() {
    // Providers are read in the order of newInstance's parameters, and routing through newInstance
    // keeps a single place that calls the impl's constructor.
    return newInstance(subscribedPlatformProvider.get(), credentialsProvider.get(),
        remoteConfigReaderProvider.get(), monitorProvider.get());
  }

  public static GetMenuListContentFactory create(
      Provider<? extends SubscribedPlatformUseCase> subscribedPlatformProvider,
      Provider<GetFirebaseAuthCredentialsUseCase> credentialsProvider,
      Provider<RemoteConfigReader> remoteConfigReaderProvider,
      Provider<PerformanceMonitor> monitorProvider) {
    return new GetMenuListContentFactory(subscribedPlatformProvider, credentialsProvider,
        remoteConfigReaderProvider, monitorProvider);
  }

  /**
   * Builds the impl directly from ready dependencies, for callers that hold them rather than
   * providers.
   */
  public static GetMenuListContentImpl newInstance(SubscribedPlatformUseCase subscribedPlatform,
      GetFirebaseAuthCredentialsUseCase credentials, RemoteConfigReader remoteConfigReader,
      PerformanceMonitor monitor) {
    return new GetMenuListContentImpl(subscribedPlatform, credentials, remoteConfigReader, monitor);
  }
}
