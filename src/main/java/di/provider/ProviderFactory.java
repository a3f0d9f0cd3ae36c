/*
 * Creates LunaLoaderViewModel instances for a Dagger graph from four javax.inject providers, one
 * per constructor argument. get() resolves each provider at call time and hands the results to
 * newInstance. create() is the static entry that packages providers into a factory, and
 * newInstance can also be called directly with values that are already resolved.
 */
package di.provider;

import app.luna3.InitialRouteProvider;
import app.session3.RouteNavigator;
import app.watch.GetShareLinkUseCase;

import dagger.internal.Factory;

import luna.LunaWrapper;

public final class ProviderFactory implements Factory<LunaLoaderViewModel> {
  private final javax.inject.Provider<InitialRouteProvider> initialRouteProvider;

  private final javax.inject.Provider<LunaWrapper> lunaWrapperProvider;

  private final javax.inject.Provider<RouteNavigator> routeNavigatorProvider;

  private final javax.inject.Provider<GetShareLinkUseCase> shareLinkUseCaseProvider;

  public ProviderFactory(javax.inject.Provider<InitialRouteProvider> initialRouteProvider,
      javax.inject.Provider<LunaWrapper> lunaWrapperProvider,
      javax.inject.Provider<RouteNavigator> routeNavigatorProvider,
      javax.inject.Provider<GetShareLinkUseCase> shareLinkUseCaseProvider) {
    this.initialRouteProvider = initialRouteProvider;
    this.lunaWrapperProvider = lunaWrapperProvider;
    this.routeNavigatorProvider = routeNavigatorProvider;
    this.shareLinkUseCaseProvider = shareLinkUseCaseProvider;
  }

  @Override
  public LunaLoaderViewModel get() {
    // Every call asks each provider again and builds a new view model, so whether two view models
    // share a dependency depends only on how that provider is scoped.
    return newInstance(initialRouteProvider.get(), lunaWrapperProvider.get(), routeNavigatorProvider.get(), shareLinkUseCaseProvider.get());
  }

  public static ProviderFactory create(javax.inject.Provider<InitialRouteProvider> initialRouteProvider,
      javax.inject.Provider<LunaWrapper> lunaWrapperProvider,
      javax.inject.Provider<RouteNavigator> routeNavigatorProvider,
      javax.inject.Provider<GetShareLinkUseCase> shareLinkUseCaseProvider) {
    return new ProviderFactory(initialRouteProvider, lunaWrapperProvider, routeNavigatorProvider, shareLinkUseCaseProvider);
  }

  public static LunaLoaderViewModel newInstance(InitialRouteProvider initialRouteProvider,
      LunaWrapper lunaWrapper, RouteNavigator routeNavigator,
      GetShareLinkUseCase shareLinkUseCase) {
    // The arguments reach the constructor in the order the providers are stored: route provider,
    // wrapper, navigator, then share-link use case.
    return new LunaLoaderViewModel(initialRouteProvider, lunaWrapper, routeNavigator, shareLinkUseCase);
  }
}
