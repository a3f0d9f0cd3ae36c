/*
 * Builds the dependency graph for the menu screen and injects a MenuFragment. A caller gets a
 * builder from builder(), supplies the context and nine component or module objects through
 * chained setters, then calls build(), which refuses to continue if any of the ten is missing. The
 * MenuComponentImpl constructor wires a chain of javax.inject.Provider objects once, in
 * initialize. Adapters over module getters feed factories for the repository, the use cases, the
 * storage clearer, the environment store and MenuViewModel. MenuViewModel sits in a one-entry map
 * behind a single shared ViewModelFactory, and inject(MenuFragment) later pulls four values: three
 * straight from component getters, plus that shared factory.
 */
package app.di4;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.config2.AppComponent;
import app.consent.di.ConsentComponent;
import app.di.feed.FeedComponent;
import app.environment.EnvironmentSource;
import app.environment2.EnvironmentPageProvider;
import app.environment2.PageSaver;
import app.environment2.PageSelector;
import app.environment2.SiteBuilderPageProvider;
import app.environment3.EnvironmentManager;
import app.feed.usecase.RefreshFeedUseCase;
import app.inject2.ViewModelFactory;
import app.inject2.ViewModelFactoryProvider;
import app.menu.provider.GetMenuListContentFactory;
import app.menu.provider.GetMenuListContentImpl;
import app.menu.vm.MenuViewModel;
import app.menu.vm.MenuViewModelFactory;
import app.preferences.KeyValueStore;
import auth.usecase.GetFirebaseAuthCredentialsUseCase;
import auth.usecase.LogoutEventHandler;
import bookmarks.DeleteAllBookmarksUseCase;
import braze.environment.BrazeEnvironmentStoreFactory;
import braze.environment.BrazeEnvironmentStoreImpl;
import com.cytario.tourmalet.app.ui.menu.MenuFragment;
import com.cytario.tourmalet.app.ui.menu.MenuFragmentMembersInjector;
import config.remote.RemoteConfigReader;
import java.util.Map;
import performance.PerformanceMonitor;
import repo.RepoModule;
import session.SessionModule;
import session.storage.StorageClearerFactory;
import session.storage.StorageClearerImpl;
import sonic.SonicRepository;
import sonic.SonicRepositoryFactory;
import sonic.datasource.SonicDataSource;
import solvenia.usecase.SubscribedPlatformUseCaseFactory;
import solvenia.usecase.SubscribedPlatformUseCaseImpl;
import view.ViewModule;

/**
 * Exposes a single static entry point, builder(); the component implementation and its builder are
 * private nested classes reached only through it.
 */
public final class DaggerMenuComponent {
    /**
     * Each call returns a fresh builder whose fields all start null, so two components built from
     * separate builders share nothing except the module objects passed to both.
     */
    public static MenuComponent.MenuComponentBuilder builder() {
        return new MenuComponentBuilder();
    }

    /**
     * Collects dependencies through chained setters. Each setter rejects null at once through
     * checkNotNull, and calling the same setter twice simply keeps the later value.
     */
    private static final class MenuComponentBuilder
        implements MenuComponent.MenuComponentBuilder {
        /**
         * These fields stay null until their setter runs, and build() checks all ten of them. The
         * field names do not follow their types; for example, authModule holds a FeedComponent and
         * storageModule holds a ResultProvider.
         */
        private ViewModule viewModule;

        private FeedComponent authModule;

        private app.di.AppComponent cacheModule;

        private ConsentComponent networkModule;

        private AuthComponent apiModule;

        private SessionModule sessionModule;

        private AppComponent coreModule;

        private ResultProvider storageModule;

        private Context context;

        private RepoModule repoModule;

        @Override
        public MenuComponentBuilder viewModule(ViewModule viewModule) {
            this.viewModule = dagger.internal.Preconditions.checkNotNull(viewModule);
            return this;
        }

        @Override
        public MenuComponentBuilder apiModule(AuthComponent apiModule) {
            this.apiModule = dagger.internal.Preconditions.checkNotNull(apiModule);
            return this;
        }

        @Override
        public MenuComponentBuilder cacheModule(app.di.AppComponent cacheModule) {
            this.cacheModule = dagger.internal.Preconditions.checkNotNull(cacheModule);
            return this;
        }

        @Override
        public MenuComponentBuilder repoModule(RepoModule repoModule) {
            this.repoModule = dagger.internal.Preconditions.checkNotNull(repoModule);
            return this;
        }

        @Override
        public MenuComponentBuilder storageModule(ResultProvider storageModule) {
            this.storageModule = dagger.internal.Preconditions.checkNotNull(storageModule);
            return this;
        }

        @Override
        public MenuComponentBuilder authModule(FeedComponent authModule) {
            this.authModule = dagger.internal.Preconditions.checkNotNull(authModule);
            return this;
        }

        @Override
        public MenuComponentBuilder networkModule(ConsentComponent networkModule) {
            this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
            return this;
        }

        @Override
        public MenuComponentBuilder coreModule(AppComponent coreModule) {
            this.coreModule = dagger.internal.Preconditions.checkNotNull(coreModule);
            return this;
        }

        @Override
        public MenuComponentBuilder context(Context context) {
            this.context = dagger.internal.Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public MenuComponentBuilder sessionModule(SessionModule sessionModule) {
            this.sessionModule = dagger.internal.Preconditions.checkNotNull(sessionModule);
            return this;
        }

        @Override
        public MenuComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(context, Context.class);
            dagger.internal.Preconditions.checkBuilderRequirement(authModule, FeedComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(apiModule, AuthComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(networkModule, ConsentComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(storageModule, ResultProvider.class);
            dagger.internal.Preconditions.checkBuilderRequirement(coreModule, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(sessionModule, SessionModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(cacheModule, app.di.AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(repoModule, RepoModule.class);
            // Passes the dependencies positionally. The constructor's parameter order differs from
            // both the check order above and the order in which initialize receives them, so any
            // new dependency must be threaded through all three lists.
            return new MenuComponentImpl(viewModule, authModule, apiModule, networkModule, storageModule, coreModule, sessionModule, cacheModule, repoModule, context);
        }
    }

    /**
     * Holds every wired provider for one component instance. Once initialize has run, nothing
     * reassigns these fields, so each injection reads the same provider graph.
     */
    private static final class MenuComponentImpl implements MenuComponent {
        /**
         * Only these three modules are kept as fields because injectMenu calls their getters
         * directly at injection time; the other modules live on only inside the provider adapters
         * built in initialize.
         */
        private final AppComponent coreModule;

        private final ConsentComponent networkModule;

        private final ResultProvider storageModule;

        private final MenuComponentImpl menuComponentImpl = this;

        /**
         * Each provider field is assigned once, in initialize, and is only read afterwards. The
         * field names do not describe what the providers supply, so the adapter each field
         * receives shows which module getter actually backs it.
         */
        private javax.inject.Provider<SonicDataSource> clientProvider;

        private javax.inject.Provider<SonicRepository> repoProvider;

        private javax.inject.Provider<SubscribedPlatformUseCaseImpl> dispatcherProvider;

        private javax.inject.Provider<GetFirebaseAuthCredentialsUseCase> apiProvider;

        private javax.inject.Provider<RemoteConfigReader> storageProvider;

        private javax.inject.Provider<PerformanceMonitor> configProvider;

        private javax.inject.Provider<GetMenuListContentImpl> analyticsProvider;

        private javax.inject.Provider<LogoutEventHandler> sessionStoreProvider;

        private javax.inject.Provider<PageSelector> navigatorProvider;

        /**
         * These four KeyValueStore providers each reach a different ViewModule getter, and the
         * field names match those getters. They are passed positionally to StorageClearerFactory,
         * so their order in that call decides which store fills which parameter.
         */
        private javax.inject.Provider<KeyValueStore> homeMenuProvider;

        private javax.inject.Provider<KeyValueStore> scheduleMenuProvider;

        private javax.inject.Provider<KeyValueStore> newsMenuProvider;

        private javax.inject.Provider<KeyValueStore> settingsMenuProvider;

        private javax.inject.Provider<StorageClearerImpl> viewModelFactoryProvider;

        private javax.inject.Provider<EnvironmentPageProvider> sectionProvider;

        private javax.inject.Provider<SiteBuilderPageProvider> tabProvider;

        private javax.inject.Provider<PageSaver> routerProvider;

        private javax.inject.Provider<RefreshFeedUseCase> adsProvider;

        private javax.inject.Provider<DeleteAllBookmarksUseCase> userProvider;

        private javax.inject.Provider<EnvironmentSource> prefsProvider;

        private javax.inject.Provider<EnvironmentManager> authProvider;

        private javax.inject.Provider<BrazeEnvironmentStoreImpl> billingProvider;

        private javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providerMap;

        /**
         * Built from eleven upstream providers and stored in providerMap under
         * MenuViewModel.class, which is the only route by which the view-model factory reaches it.
         */
        private javax.inject.Provider<MenuViewModel> viewModelProviders;

        /**
         * Wrapped in DoubleCheck, so this is the one provider in the graph that caches its result:
         * every fragment injected by this component receives the same ViewModelFactory.
         */
        private javax.inject.Provider<ViewModelFactory> sessionProvider;

        private MenuComponentImpl(ViewModule viewModuleParam,
            FeedComponent authModuleParam, AuthComponent apiModuleParam,
            ConsentComponent networkModuleParam, ResultProvider storageModuleParam,
            AppComponent coreModuleParam, SessionModule sessionModuleParam,
            app.di.AppComponent cacheModuleParam, RepoModule repoModuleParam,
            Context contextParam) {
            // Assigned before initialize runs because injectMenu needs these modules directly,
            // while initialize only captures them inside adapters.
            this.coreModule = coreModuleParam;
            this.networkModule = networkModuleParam;
            this.storageModule = storageModuleParam;
            // Called from the constructor, so the component is fully wired before build() returns
            // it and before any inject call can read a provider.
            initialize(authModuleParam, apiModuleParam, networkModuleParam, storageModuleParam, coreModuleParam, viewModuleParam, sessionModuleParam, cacheModuleParam, repoModuleParam, contextParam);
        }

        /**
         * The unchecked warning comes from the raw javax.inject.Provider cast used to store the MenuViewModel
         * provider under the map's ViewModel value type.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final FeedComponent authModuleParam, final AuthComponent apiModuleParam, final ConsentComponent networkModuleParam, final ResultProvider storageModuleParam, final AppComponent coreModuleParam, final ViewModule viewModuleParam, final SessionModule sessionModuleParam, final app.di.AppComponent cacheModuleParam, final RepoModule repoModuleParam, final Context contextParam) {
            // The assignments must run in this order, because each factory call reads provider
            // fields assigned above it. For example, dispatcherProvider needs repoProvider, and
            // repoProvider needs clientProvider; moving a line upward would hand a null provider
            // to the factory.
            this.clientProvider = new ClientProvider(repoModuleParam);
            // Not wrapped in DoubleCheck here, so whether repeated get() calls share one
            // repository depends on the factory, not on this component.
            this.repoProvider = SonicRepositoryFactory.create(clientProvider);
            this.dispatcherProvider = SubscribedPlatformUseCaseFactory.create(repoProvider);
            this.apiProvider = new ApiProvider(apiModuleParam);
            this.storageProvider = new StorageProvider(coreModuleParam);
            this.configProvider = new ConfigProvider(sessionModuleParam);
            // Combines the subscription use case, apiModule's config use case, the getTracking
            // result and the performance monitor. storageProvider is also passed again to the
            // view-model factory below, so both consumers read the same getter.
            this.analyticsProvider = GetMenuListContentFactory.create(dispatcherProvider, apiProvider, storageProvider, configProvider);
            this.sessionStoreProvider = new SessionStoreProvider(apiModuleParam);
            this.navigatorProvider = new NavigatorProvider(coreModuleParam);
            // The adapter class names do not line up with the fields: SettingsMenuProvider fills
            // homeMenuProvider because it calls getHomeMenuStore, and the next three lines follow
            // the same pattern for schedule, news and settings.
            this.homeMenuProvider = new SettingsMenuProvider(viewModuleParam);
            this.scheduleMenuProvider = new NewsMenuProvider(viewModuleParam);
            this.newsMenuProvider = new ScheduleMenuProvider(viewModuleParam);
            this.settingsMenuProvider = new HomeMenuProvider(viewModuleParam);
            // Receives the home, schedule, news and settings stores in that order, traced through
            // the adapters above. Swapping two of these arguments would still compile, since all
            // four have the same KeyValueStore type.
            this.viewModelFactoryProvider = StorageClearerFactory.create(homeMenuProvider, scheduleMenuProvider, newsMenuProvider, settingsMenuProvider);
            this.sectionProvider = new SectionProvider(coreModuleParam);
            this.tabProvider = new TabProvider(coreModuleParam);
            // routerProvider, sectionProvider and tabProvider all read coreModule, through
            // getSession, getStorage and getConfig respectively.
            this.routerProvider = new RouterProvider(coreModuleParam);
            this.adsProvider = new AdsProvider(cacheModuleParam);
            this.userProvider = new UserProvider(authModuleParam);
            this.prefsProvider = new PrefsProvider(coreModuleParam);
            this.authProvider = new AuthProvider(coreModuleParam);
            // Gets getNetwork as its first argument and getAnalytics as its second, both from
            // coreModule, and its result becomes the last argument to MenuViewModelFactory.
            this.billingProvider = BrazeEnvironmentStoreFactory.create(prefsProvider, authProvider);
            // Takes eleven providers positionally. Several share a type family with neighbouring
            // arguments, so the order must match MenuViewModelFactory.create exactly; none of
            // these inputs is cached, so each view model built pulls fresh values from the module
            // getters.
            this.viewModelProviders = MenuViewModelFactory.create(analyticsProvider, sessionStoreProvider, storageProvider, navigatorProvider, viewModelFactoryProvider, sectionProvider, tabProvider, routerProvider, adsProvider, userProvider, billingProvider);
            // The view-model map holds only the menu view model; the factory built on it is created once and reused
            this.providerMap = dagger.internal.MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(MenuViewModel.class, (javax.inject.Provider) viewModelProviders).build();
            // ViewModelFactoryProvider receives the map provider rather than a map, and the map
            // holds a single key, MenuViewModel.class, sized to that one entry by builder(1).
            this.sessionProvider = dagger.internal.DoubleCheck.provider(ViewModelFactoryProvider.create(providerMap));
        }

        @Override
        public void inject(MenuFragment menuFragment) {
            // Delegates to injectMenu and discards its return value; the fragment is modified in
            // place.
            injectMenu(menuFragment);
        }

        /**
         * Sets four members on the fragment, one after another. Each module getter result passes
         * through checkNotNullFromComponent, which throws NullPointerException if a getter returns
         * null, so a fragment can be left partly injected if a later getter fails.
         */
        private MenuFragment injectMenu(MenuFragment instance) {
            // Reads coreModule.getTracking() afresh on each injection; StorageProvider calls the
            // same getter, so the event bus and the config reader given to the view model come
            // from one source.
            MenuFragmentMembersInjector.injectEventBus(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreModule.getTracking()));
            // Triggers the DoubleCheck the first time this runs; later injections reuse that
            // ViewModelFactory rather than building a new one.
            MenuFragmentMembersInjector.injectViewModelProviderFactory(instance, sessionProvider.get());
            // The fragment's navigator is taken from the consent component's getConsentManager()
            // and the fragment's view-model factory from the ResultProvider's getNavigator();
            // these are separate from the ViewModelFactory injected above.
            MenuFragmentMembersInjector.injectNavigator(instance, dagger.internal.Preconditions.checkNotNullFromComponent(networkModule.getConsentManager()));
            MenuFragmentMembersInjector.injectViewModelFactory(instance, dagger.internal.Preconditions.checkNotNullFromComponent(storageModule.getNavigator()));
            return instance;
        }

        /**
         * Adapts a module getter to the javax.inject.Provider provider shape. Like every adapter below, get()
         * calls the module on each invocation and keeps nothing, so any reuse of the returned
         * object depends on the module.
         */
        private static final class ClientProvider implements javax.inject.Provider<SonicDataSource> {
            private final RepoModule repoModule;

            ClientProvider(RepoModule repoModule) {
                this.repoModule = repoModule;
            }

            @Override
            public SonicDataSource get() {
                // A null return from getSonicDataSource fails here, when the repository first asks
                // for its data source, not when the component is built.
                return dagger.internal.Preconditions.checkNotNullFromComponent(repoModule.getSonicDataSource());
            }
        }

        /**
         * Despite the returned type, the value comes from apiModule.getSelteviaConfigUseCase().
         */
        private static final class ApiProvider implements javax.inject.Provider<GetFirebaseAuthCredentialsUseCase> {
            private final AuthComponent apiModule;

            ApiProvider(AuthComponent apiModule) {
                this.apiModule = apiModule;
            }

            @Override
            public GetFirebaseAuthCredentialsUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(apiModule.getSelteviaConfigUseCase());
            }
        }

        /**
         * Supplies the getTracking() result as a RemoteConfigReader; it feeds both
         * GetMenuListContentFactory and MenuViewModelFactory.
         */
        private static final class StorageProvider implements javax.inject.Provider<RemoteConfigReader> {
            private final AppComponent coreModule;

            StorageProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public RemoteConfigReader get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreModule.getTracking());
            }
        }

        /**
         * The only adapter over sessionModule, so the performance monitor is the sole value this
         * component draws from it.
         */
        private static final class ConfigProvider implements javax.inject.Provider<PerformanceMonitor> {
            private final SessionModule sessionModule;

            ConfigProvider(SessionModule sessionModule) {
                this.sessionModule = sessionModule;
            }

            @Override
            public PerformanceMonitor get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(sessionModule.getPerformanceMonitor());
            }
        }

        /**
         * Returns apiModule.getUserInfoUseCase() as the LogoutEventHandler that
         * MenuViewModelFactory receives second.
         */
        private static final class SessionStoreProvider implements javax.inject.Provider<LogoutEventHandler> {
            private final AuthComponent apiModule;

            SessionStoreProvider(AuthComponent apiModule) {
                this.apiModule = apiModule;
            }

            @Override
            public LogoutEventHandler get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(apiModule.getUserInfoUseCase());
            }
        }

        /**
         * Returns coreModule.getErrors() as the PageSelector passed fourth to
         * MenuViewModelFactory.
         */
        private static final class NavigatorProvider implements javax.inject.Provider<PageSelector> {
            private final AppComponent coreModule;

            NavigatorProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public PageSelector get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreModule.getErrors());
            }
        }

        /**
         * Calls getHomeMenuStore despite its class name, and is installed as homeMenuProvider.
         */
        private static final class SettingsMenuProvider implements javax.inject.Provider<KeyValueStore> {
            private final ViewModule viewModule;

            SettingsMenuProvider(ViewModule viewModule) {
                this.viewModule = viewModule;
            }

            @Override
            public KeyValueStore get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(viewModule.getHomeMenuStore());
            }
        }

        /**
         * Calls getScheduleMenuStore and is installed as scheduleMenuProvider.
         */
        private static final class NewsMenuProvider implements javax.inject.Provider<KeyValueStore> {
            private final ViewModule viewModule;

            NewsMenuProvider(ViewModule viewModule) {
                this.viewModule = viewModule;
            }

            @Override
            public KeyValueStore get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(viewModule.getScheduleMenuStore());
            }
        }

        /**
         * Calls getNewsMenuStore and is installed as newsMenuProvider.
         */
        private static final class ScheduleMenuProvider implements javax.inject.Provider<KeyValueStore> {
            private final ViewModule viewModule;

            ScheduleMenuProvider(ViewModule viewModule) {
                this.viewModule = viewModule;
            }

            @Override
            public KeyValueStore get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(viewModule.getNewsMenuStore());
            }
        }

        /**
         * Calls getSettingsMenuStore and is installed as settingsMenuProvider, the fourth store
         * passed to StorageClearerFactory.
         */
        private static final class HomeMenuProvider implements javax.inject.Provider<KeyValueStore> {
            private final ViewModule viewModule;

            HomeMenuProvider(ViewModule viewModule) {
                this.viewModule = viewModule;
            }

            @Override
            public KeyValueStore get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(viewModule.getSettingsMenuStore());
            }
        }

        /**
         * Returns coreModule.getStorage() as the EnvironmentPageProvider held in sectionProvider.
         */
        private static final class SectionProvider implements javax.inject.Provider<EnvironmentPageProvider> {
            private final AppComponent coreModule;

            SectionProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public EnvironmentPageProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreModule.getStorage());
            }
        }

        /**
         * Returns coreModule.getConfig() as the SiteBuilderPageProvider held in tabProvider.
         */
        private static final class TabProvider implements javax.inject.Provider<SiteBuilderPageProvider> {
            private final AppComponent coreModule;

            TabProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public SiteBuilderPageProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreModule.getConfig());
            }
        }

        /**
         * Returns coreModule.getSession() as the PageSaver held in routerProvider.
         */
        private static final class RouterProvider implements javax.inject.Provider<PageSaver> {
            private final AppComponent coreModule;

            RouterProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public PageSaver get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreModule.getSession());
            }
        }

        /**
         * Returns cacheModule.getRefreshFeedUseCase() typed as RefreshFeedUseCase.
         */
        private static final class AdsProvider implements javax.inject.Provider<RefreshFeedUseCase> {
            private final app.di.AppComponent cacheModule;

            AdsProvider(app.di.AppComponent cacheModule) {
                this.cacheModule = cacheModule;
            }

            @Override
            public RefreshFeedUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(cacheModule.getRefreshFeedUseCase());
            }
        }

        /**
         * Reads the FeedComponent stored under the authModule name; getDataComponent() supplies
         * the bookmark-deletion use case given to the view model.
         */
        private static final class UserProvider implements javax.inject.Provider<DeleteAllBookmarksUseCase> {
            private final FeedComponent authModule;

            UserProvider(FeedComponent authModule) {
                this.authModule = authModule;
            }

            @Override
            public DeleteAllBookmarksUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(authModule.getDataComponent());
            }
        }

        /**
         * Returns coreModule.getNetwork() as the EnvironmentSource passed first to
         * BrazeEnvironmentStoreFactory.
         */
        private static final class PrefsProvider implements javax.inject.Provider<EnvironmentSource> {
            private final AppComponent coreModule;

            PrefsProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public EnvironmentSource get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreModule.getNetwork());
            }
        }

        /**
         * Returns coreModule.getAnalytics() as the EnvironmentManager passed second to
         * BrazeEnvironmentStoreFactory.
         */
        private static final class AuthProvider implements javax.inject.Provider<EnvironmentManager> {
            private final AppComponent coreModule;

            AuthProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public EnvironmentManager get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreModule.getAnalytics());
            }
        }
    }
}
