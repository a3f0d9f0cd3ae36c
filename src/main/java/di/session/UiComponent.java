/*
 * Builds the UI feature component for one screen host. The builder requires seven inputs,
 * including the parent session component, the initial route, a FragmentManager and a host view id,
 * and build() verifies them before creating the implementation. The constructor stores its inputs
 * and then wires a provider chain in which the session flags feed the watch-from-start store, then
 * the repository, then the playback check, and finally the WatchFromStartViewModel provider. That
 * provider is the only entry in the view-model map given to the player component factory.
 * getStartupUseCase assembles the initial route provider from the component-factory registry,
 * router dependencies, identifier and route. getPageLoader and getFragmentRouter build a page
 * navigator and a playback controller on each call.
 */
package di.session;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import app.components.ComponentMapper;
import app.config2.AppComponent;
import app.factory.ComponentFactoriesProvider;
import app.factory.InitialRouteProviderFactory;
import app.factory.LunaSdkModule;
import app.luna3.InitialRouteProvider;
import app.luna3.LunaInitialRouteProvider;
import app.session3.RouteNavigator;
import app.watch.PlaybackCheckFactory;
import app.watch.PlaybackCheckImpl;
import app.watch.PlayerPlaybackController;
import app.watch.PlayerPlaybackControllerImpl;
import app.watch.data.WatchFromStartStoreFactory;
import app.watch.data.WatchFromStartStoreImpl;
import app.watch.repository.WatchFromStartRepository;
import app.watch.repository.WatchFromStartRepositoryFactory;
import app.playerviewmodel.ServiceFactory;
import app.playerviewmodel.WatchFromStartViewModel;
import app.viewmodel.factory.MapViewModelFactory;
import com.google.common.collect.ImmutableMap;
import components.factories.ContentGridComponentFactory;
import components.factories.DailyNewsComponentFactory;
import components.factories.GeoRestrictedComponentFactory;
import components.factories.HeroGalleryComponentFactory;
import components.factories.HeroStandaloneComponentFactory;
import components.factories.PlayerComponentFactory;
import components.factories.DalnoLorComponentFactory;
import components.factories.SubscriptionComponentFactory;
import components.factories.WhatCanIWatchBannerComponentFactory;
import luna.LunaPageNavigator;
import lunasdk.ComponentFactories;
import lunasdk.LunaIdentifier;
import lunasdk.RouterDependencies;

import java.util.Map;

public final class UiComponent {
  public static LunaFeatureComponent.LunaFeatureBuilder builder() {
    return new UiComponentBuilder();
  }

  private static final class UiComponentBuilder implements LunaFeatureComponent.LunaFeatureBuilder {
    private LunaComponent2 lunaComponent;

    private AppComponent appComponent;

    /**
     * Holds the LunaIdentifier given to setLunaIdentifier.
     */
    private LunaIdentifier dependencies;

    private String initialRoute;

    private FragmentManager fragmentManager;

    /**
     * Boxed so that build can tell an unset id (null) from a real one.
     */
    private Integer hostResourceId;

    private Context context;

    @Override
    public UiComponentBuilder setLunaIdentifier(LunaIdentifier lunaIdentifier) {
      this.dependencies = dagger.internal.Preconditions.checkNotNull(lunaIdentifier);
      return this;
    }

    @Override
    public UiComponentBuilder setLunaComponent(LunaComponent2 lunaDependencies) {
      this.lunaComponent = dagger.internal.Preconditions.checkNotNull(lunaDependencies);
      return this;
    }

    @Override
    public UiComponentBuilder setParentComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public UiComponentBuilder setInitialRoute(String initialRoute) {
      this.initialRoute = dagger.internal.Preconditions.checkNotNull(initialRoute);
      return this;
    }

    @Override
    public UiComponentBuilder setContext(Context context) {
      this.context = dagger.internal.Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public UiComponentBuilder setFragmentManager(FragmentManager fragmentManager) {
      this.fragmentManager = dagger.internal.Preconditions.checkNotNull(fragmentManager);
      return this;
    }

    @Override
    public UiComponentBuilder setHostResourceId(int hostResourceId) {
      // The int is autoboxed, so this check cannot fail here.
      this.hostResourceId = dagger.internal.Preconditions.checkNotNull(hostResourceId);
      return this;
    }

    @Override
    public LunaFeatureComponent build() {
      // Throws IllegalStateException for the first unset input in this order.
      dagger.internal.Preconditions.checkBuilderRequirement(dependencies, LunaIdentifier.class);
      dagger.internal.Preconditions.checkBuilderRequirement(context, Context.class);
      dagger.internal.Preconditions.checkBuilderRequirement(initialRoute, String.class);
      dagger.internal.Preconditions.checkBuilderRequirement(fragmentManager, FragmentManager.class);
      dagger.internal.Preconditions.checkBuilderRequirement(hostResourceId, Integer.class);
      dagger.internal.Preconditions.checkBuilderRequirement(lunaComponent, LunaComponent2.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each component gets its own new LunaSdkModule.
      return new UiComponentImpl(new LunaSdkModule(), lunaComponent, appComponent, dependencies, context, initialRoute, fragmentManager, hostResourceId);
    }
  }

  private static final class UiComponentImpl implements LunaFeatureComponent {
    private final UiComponentImpl self = this;

    private LunaSdkModule lunaSdkModule;

    private LunaComponent2 lunaComponent;

    private AppComponent appComponent;

    private FragmentManager fragmentManager;

    private Integer hostResourceId;

    /**
     * Reads the session component's flags lazily, through HeadersProvider.
     */
    private javax.inject.Provider<Map<String, Boolean>> flagsProvider;

    private javax.inject.Provider<WatchFromStartRepository> watchFromStartRepositoryProvider;

    private javax.inject.Provider<PlaybackCheckImpl> playbackCheckProvider;

    /**
     * Each component factory receives its own new ComponentMapper.
     */
    private ContentGridComponentFactory getContentGridComponentFactory() {
      return new ContentGridComponentFactory(new ComponentMapper());
    }

    private HeroGalleryComponentFactory getHeroGalleryComponentFactory() {
      return new HeroGalleryComponentFactory(new ComponentMapper());
    }

    private HeroStandaloneComponentFactory getHeroStandaloneComponentFactory() {
      return new HeroStandaloneComponentFactory(new ComponentMapper());
    }

    private javax.inject.Provider<WatchFromStartStoreImpl> watchFromStartStoreProvider;

    private javax.inject.Provider<WatchFromStartViewModel> watchFromStartViewModelProvider;

    private LunaIdentifier dependencies;

    private String initialRoute;

    private void initialise(final LunaSdkModule lunaSdkModuleParam, final LunaComponent2 lunaComponentParam, final AppComponent appComponentParam, final LunaIdentifier lunaIdentifierParam, final Context contextParam, final String initialRouteParam, final FragmentManager fragmentManagerParam, final Integer hostResourceIdParam) {
      // The providers are built once per component. Each create call receives the field set on the
      // line before it, so these steps must stay in this order, or a later factory would capture a
      // null provider.
      this.flagsProvider = new HeadersProvider(lunaComponentParam);

      this.watchFromStartStoreProvider = WatchFromStartStoreFactory.create(flagsProvider);

      this.watchFromStartRepositoryProvider = WatchFromStartRepositoryFactory.create(watchFromStartStoreProvider);

      this.playbackCheckProvider = PlaybackCheckFactory.create(watchFromStartRepositoryProvider);

      this.watchFromStartViewModelProvider = ServiceFactory.create(playbackCheckProvider);
    }

    private RouterDependencies createRouterDependencies() {
      // Combines the session SDK with the parent's analytics and throws if either is null.
      return new RouterDependencies(dagger.internal.Preconditions.checkNotNullFromComponent(lunaComponent.getLunaSdk()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalytics()));
    }

    private LunaPageNavigator createPageNavigator() {
      // Built from the stored FragmentManager and host view id, and a new instance is made on each
      // call.
      return new LunaPageNavigator(fragmentManager, hostResourceId);
    }

    private PlayerComponentFactory createStartupDependencies() {
      // The player factory gets a view-model factory backed by the single-entry map, together with
      // the session component's analytics plugin.
      return new PlayerComponentFactory(createViewModelFactory(), dagger.internal.Preconditions.checkNotNullFromComponent(lunaComponent.getAnalyticsPlugin()), new ComponentMapper());
    }

    private LunaInitialRouteProvider createInitialRouteProvider() {
      // Joins the component-factory registry, the router dependencies, the identifier and the
      // initial route string.
      return new LunaInitialRouteProvider(createHeroStandaloneComponent(), createRouterDependencies(), dependencies, initialRoute);
    }

    @Override
    public InitialRouteProvider getStartupUseCase() {
      // Runs the LunaInitialRouteProvider through the LunaSdkModule before exposing it as an
      // InitialRouteProvider.
      return InitialRouteProviderFactory.provide(lunaSdkModule, createInitialRouteProvider());
    }

    private ComponentFactories createHeroStandaloneComponent() {
      // Registers ten component factories against the session SDK, and creates a new set of them
      // on every call.
      return ComponentFactoriesProvider.provide(lunaSdkModule, dagger.internal.Preconditions.checkNotNullFromComponent(lunaComponent.getLunaSdk()), getHeroGalleryComponentFactory(), getContentGridComponentFactory(), getHeroStandaloneComponentFactory(), createStartupDependencies(), new SubscriptionComponentFactory(), new DalnoLorComponentFactory(), new DailyNewsComponentFactory(), new GeoRestrictedComponentFactory(), new WhatCanIWatchBannerComponentFactory());
    }

    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> createViewModels() {
      // The raw cast is needed because a Provider of WatchFromStartViewModel does not type-check
      // as a Provider of ViewModel. The map is immutable and maps only this one class, so the
      // factory knows of no other view model.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(WatchFromStartViewModel.class, (javax.inject.Provider) watchFromStartViewModelProvider);
    }

    private MapViewModelFactory createViewModelFactory() {
      return new MapViewModelFactory(createViewModels());
    }

    private WatchFromStartStoreImpl createWatchFromStartStore() {
      // Builds the store straight from the flags, outside the provider chain. It is reached only
      // through createWatchFromStartRepository and createPlaybackCheck, and so only from
      // getFragmentRouter.
      return new WatchFromStartStoreImpl(dagger.internal.Preconditions.checkNotNullFromComponent(lunaComponent.getFlags()));
    }

    private WatchFromStartRepository createWatchFromStartRepository() {
      return new WatchFromStartRepository(createWatchFromStartStore());
    }

    private PlayerPlaybackControllerImpl createPlaybackCheck() {
      return new PlayerPlaybackControllerImpl(createWatchFromStartRepository());
    }

    @Override
    public RouteNavigator getPageLoader() {
      return createPageNavigator();
    }

    @Override
    public PlayerPlaybackController getFragmentRouter() {
      // Each call makes a controller with its own new repository and store, not shared with the
      // objects behind the view model's provider chain.
      return createPlaybackCheck();
    }

    private UiComponentImpl(LunaSdkModule lunaSdkModuleParam, LunaComponent2 lunaComponentParam, AppComponent appComponentParam, LunaIdentifier lunaIdentifierParam, Context contextParam, String initialRouteParam, FragmentManager fragmentManagerParam, Integer hostResourceIdParam) {

      this.lunaSdkModule = lunaSdkModuleParam;
      this.lunaComponent = lunaComponentParam;
      this.appComponent = appComponentParam;
      this.dependencies = lunaIdentifierParam;
      this.initialRoute = initialRouteParam;
      this.fragmentManager = fragmentManagerParam;
      this.hostResourceId = hostResourceIdParam;
      // Runs after every field is assigned, and it works from the parameters rather than the
      // fields.
      initialise(lunaSdkModuleParam, lunaComponentParam, appComponentParam, lunaIdentifierParam, contextParam, initialRouteParam, fragmentManagerParam, hostResourceIdParam);
    }

    // Supplies the feature flags held by the parent component.
    private static final class HeadersProvider implements javax.inject.Provider<Map<String, Boolean>> {
      private final LunaComponent2 lunaComponent;

      HeadersProvider(LunaComponent2 lunaComponent) {
        this.lunaComponent = lunaComponent;
      }

      @Override
      public Map<String, Boolean> get() {
        // Fetches the flags on every get instead of caching them, and throws if the session
        // component returns null.
        return dagger.internal.Preconditions.checkNotNullFromComponent(lunaComponent.getFlags());
      }
    }
  }
}
