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
 * Entry point for the menu graph. Each call to builder() returns a fresh builder, so components
 * built from it share no providers with one another.
 */
public final class DaggerMenuComponent {
    public static MenuComponent.MenuComponentBuilder builder() {
        return new MenuComponentBuilder();
    }

    /**
     * Collects the ten inputs the menu graph needs. The field names are kept as they stand even
     * where they differ from the parameter types, for example authModule holding a FeedComponent.
     */
    private static final class MenuComponentBuilder
        implements MenuComponent.MenuComponentBuilder {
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

        /**
         * Each setter replaces any earlier value for its slot and returns this, so calls can be
         * chained in any order.
         */
        @Override
        public MenuComponentBuilder viewModule(ViewModule viewModule) {
            this.viewModule = dn0.g_2.b(viewModule);
            return this;
        }

        @Override
        public MenuComponentBuilder apiModule(AuthComponent apiModule) {
            this.apiModule = dn0.g_2.b(apiModule);
            return this;
        }

        @Override
        public MenuComponentBuilder cacheModule(app.di.AppComponent cacheModule) {
            this.cacheModule = dn0.g_2.b(cacheModule);
            return this;
        }

        @Override
        public MenuComponentBuilder repoModule(RepoModule repoModule) {
            this.repoModule = dn0.g_2.b(repoModule);
            return this;
        }

        @Override
        public MenuComponentBuilder storageModule(ResultProvider storageModule) {
            this.storageModule = dn0.g_2.b(storageModule);
            return this;
        }

        @Override
        public MenuComponentBuilder authModule(FeedComponent authModule) {
            this.authModule = dn0.g_2.b(authModule);
            return this;
        }

        @Override
        public MenuComponentBuilder networkModule(ConsentComponent networkModule) {
            this.networkModule = dn0.g_2.b(networkModule);
            return this;
        }

        @Override
        public MenuComponentBuilder coreModule(AppComponent coreModule) {
            this.coreModule = dn0.g_2.b(coreModule);
            return this;
        }

        @Override
        public MenuComponentBuilder context(Context context) {
            this.context = dn0.g_2.b(context);
            return this;
        }

        @Override
        public MenuComponentBuilder sessionModule(SessionModule sessionModule) {
            this.sessionModule = dn0.g_2.b(sessionModule);
            return this;
        }

        @Override
        public MenuComponent build() {
            dn0.g_2.a(context, Context.class);
            dn0.g_2.a(authModule, FeedComponent.class);
            dn0.g_2.a(apiModule, AuthComponent.class);
            dn0.g_2.a(networkModule, ConsentComponent.class);
            dn0.g_2.a(storageModule, ResultProvider.class);
            dn0.g_2.a(coreModule, AppComponent.class);
            dn0.g_2.a(viewModule, ViewModule.class);
            dn0.g_2.a(sessionModule, SessionModule.class);
            dn0.g_2.a(cacheModule, app.di.AppComponent.class);
            dn0.g_2.a(repoModule, RepoModule.class);
            // The ten parameter types are all distinct, including the two AppComponent types from
            // different packages. A swapped argument therefore fails to compile rather than wiring
            // the wrong module.
            return new MenuComponentImpl(viewModule, authModule, apiModule, networkModule, storageModule, coreModule, sessionModule, cacheModule, repoModule, context);
        }
    }

    /**
     * Holds the menu graph. Only coreModule, networkModule and storageModule are kept as fields
     * because injectMenu reads them after construction. The other modules are reachable only
     * through the providers that captured them.
     */
    private static final class MenuComponentImpl implements MenuComponent {
        private final AppComponent coreModule;

        private final ConsentComponent networkModule;

        private final ResultProvider storageModule;

        private final MenuComponentImpl menuComponentImpl = this;

        private eo0.a_2<SonicDataSource> clientProvider;

        private eo0.a_2<SonicRepository> repoProvider;

        private eo0.a_2<SubscribedPlatformUseCaseImpl> dispatcherProvider;

        private eo0.a_2<GetFirebaseAuthCredentialsUseCase> apiProvider;

        private eo0.a_2<RemoteConfigReader> storageProvider;

        private eo0.a_2<PerformanceMonitor> configProvider;

        private eo0.a_2<GetMenuListContentImpl> analyticsProvider;

        private eo0.a_2<LogoutEventHandler> sessionStoreProvider;

        private eo0.a_2<PageSelector> navigatorProvider;

        private eo0.a_2<KeyValueStore> homeMenuProvider;

        private eo0.a_2<KeyValueStore> scheduleMenuProvider;

        private eo0.a_2<KeyValueStore> newsMenuProvider;

        private eo0.a_2<KeyValueStore> settingsMenuProvider;

        private eo0.a_2<StorageClearerImpl> viewModelFactoryProvider;

        private eo0.a_2<EnvironmentPageProvider> sectionProvider;

        private eo0.a_2<SiteBuilderPageProvider> tabProvider;

        private eo0.a_2<PageSaver> routerProvider;

        private eo0.a_2<RefreshFeedUseCase> adsProvider;

        private eo0.a_2<DeleteAllBookmarksUseCase> userProvider;

        private eo0.a_2<EnvironmentSource> prefsProvider;

        private eo0.a_2<EnvironmentManager> authProvider;

        private eo0.a_2<BrazeEnvironmentStoreImpl> billingProvider;

        private eo0.a_2<Map<Class<? extends ViewModel>, eo0.a_2<ViewModel>>> providerMap;

        private eo0.a_2<MenuViewModel> viewModelProviders;

        private eo0.a_2<ViewModelFactory> sessionProvider;

        private MenuComponentImpl(ViewModule viewModuleParam,
            FeedComponent authModuleParam, AuthComponent apiModuleParam,
            ConsentComponent networkModuleParam, ResultProvider storageModuleParam,
            AppComponent coreModuleParam, SessionModule sessionModuleParam,
            app.di.AppComponent cacheModuleParam, RepoModule repoModuleParam,
            Context contextParam) {
            // These fields are assigned before initialize runs, but initialize reads only its
            // parameters, never these fields.
            this.coreModule = coreModuleParam;
            this.networkModule = networkModuleParam;
            this.storageModule = storageModuleParam;
            initialize(authModuleParam, apiModuleParam, networkModuleParam, storageModuleParam, coreModuleParam, viewModuleParam, sessionModuleParam, cacheModuleParam, repoModuleParam, contextParam);
        }

        /**
         * The unchecked warning comes from the raw eo0.a_2 cast used to store the MenuViewModel
         * provider under the map's ViewModel value type.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final FeedComponent authModuleParam, final AuthComponent apiModuleParam, final ConsentComponent networkModuleParam, final ResultProvider storageModuleParam, final AppComponent coreModuleParam, final ViewModule viewModuleParam, final SessionModule sessionModuleParam, final app.di.AppComponent cacheModuleParam, final RepoModule repoModuleParam, final Context contextParam) {
            // Assignment order is a dependency order. Each field must be set before any create
            // call that takes it, because a later assignment would hand null to that call.
            // Example: clientProvider feeds repoProvider, which feeds dispatcherProvider, which
            // feeds analyticsProvider.
            this.clientProvider = new ClientProvider(repoModuleParam);
            this.repoProvider = SonicRepositoryFactory.create(clientProvider);
            this.dispatcherProvider = SubscribedPlatformUseCaseFactory.create(repoProvider);
            this.apiProvider = new ApiProvider(apiModuleParam);
            this.storageProvider = new StorageProvider(coreModuleParam);
            this.configProvider = new ConfigProvider(sessionModuleParam);
            this.analyticsProvider = GetMenuListContentFactory.create(dispatcherProvider, apiProvider, storageProvider, configProvider);
            this.sessionStoreProvider = new SessionStoreProvider(apiModuleParam);
            this.navigatorProvider = new NavigatorProvider(coreModuleParam);
            // The provider class names are crossed relative to the fields, but each field receives
            // the store its name says. homeMenuProvider returns getHomeMenuStore,
            // scheduleMenuProvider returns getScheduleMenuStore, newsMenuProvider returns
            // getNewsMenuStore, and settingsMenuProvider returns getSettingsMenuStore.
            this.homeMenuProvider = new SettingsMenuProvider(viewModuleParam);
            this.scheduleMenuProvider = new NewsMenuProvider(viewModuleParam);
            this.newsMenuProvider = new ScheduleMenuProvider(viewModuleParam);
            this.settingsMenuProvider = new HomeMenuProvider(viewModuleParam);
            // StorageClearerFactory.create receives the stores in the order home, schedule, news,
            // settings. All four share the KeyValueStore type, so swapping two of them would still
            // compile but would hand over the wrong stores.
            this.viewModelFactoryProvider = StorageClearerFactory.create(homeMenuProvider, scheduleMenuProvider, newsMenuProvider, settingsMenuProvider);
            this.sectionProvider = new SectionProvider(coreModuleParam);
            this.tabProvider = new TabProvider(coreModuleParam);
            this.routerProvider = new RouterProvider(coreModuleParam);
            this.adsProvider = new AdsProvider(cacheModuleParam);
            this.userProvider = new UserProvider(authModuleParam);
            this.prefsProvider = new PrefsProvider(coreModuleParam);
            this.authProvider = new AuthProvider(coreModuleParam);
            // billingProvider depends on prefsProvider and authProvider, so both must be assigned
            // on the lines above it.
            this.billingProvider = BrazeEnvironmentStoreFactory.create(prefsProvider, authProvider);
            // MenuViewModelFactory.create takes eleven providers positionally. storageProvider is
            // passed here as well as into analyticsProvider, so both consumers read the same
            // coreModule.getTracking() source.
            this.viewModelProviders = MenuViewModelFactory.create(analyticsProvider, sessionStoreProvider, storageProvider, navigatorProvider, viewModelFactoryProvider, sectionProvider, tabProvider, routerProvider, adsProvider, userProvider, billingProvider);
            // The view-model map holds only the menu view model; the factory built on it is created once and reused
            this.providerMap = dn0.f_2.<Class<? extends ViewModel>, ViewModel>b(1).c(MenuViewModel.class, (eo0.a_2) viewModelProviders).b();
            this.sessionProvider = dn0.c_2.a(ViewModelFactoryProvider.create(providerMap));
        }

        @Override
        public void inject(MenuFragment menuFragment) {
            injectMenu(menuFragment);
        }

        private MenuFragment injectMenu(MenuFragment instance) {
            // The event bus and the StorageProvider both come from coreModule.getTracking(), but
            // this call reads the module directly instead of going through the provider.
            MenuFragmentMembersInjector.injectEventBus(instance, dn0.g_2.d(coreModule.getTracking()));
            // This is the only member taken from a provider field. The other three are read
            // straight from the modules kept by the constructor.
            MenuFragmentMembersInjector.injectViewModelProviderFactory(instance, sessionProvider.get());
            MenuFragmentMembersInjector.injectNavigator(instance, dn0.g_2.d(networkModule.getConsentManager()));
            MenuFragmentMembersInjector.injectViewModelFactory(instance, dn0.g_2.d(storageModule.getResult()));
            return instance;
        }

        /**
         * Adapts a module getter to the eo0.a_2 provider shape. Like every adapter below, get()
         * calls the module on each invocation and keeps nothing, so any reuse of the returned
         * object depends on the module.
         */
        private static final class ClientProvider implements eo0.a_2<SonicDataSource> {
            private final RepoModule repoModule;

            ClientProvider(RepoModule repoModule) {
                this.repoModule = repoModule;
            }

            @Override
            public SonicDataSource get() {
                return dn0.g_2.d(repoModule.getSonicDataSource());
            }
        }

        /**
         * Despite the returned type, the value comes from apiModule.getSelteviaConfigUseCase().
         */
        private static final class ApiProvider implements eo0.a_2<GetFirebaseAuthCredentialsUseCase> {
            private final AuthComponent apiModule;

            ApiProvider(AuthComponent apiModule) {
                this.apiModule = apiModule;
            }

            @Override
            public GetFirebaseAuthCredentialsUseCase get() {
                return dn0.g_2.d(apiModule.getSelteviaConfigUseCase());
            }
        }

        /**
         * Returns coreModule.getTracking() typed as RemoteConfigReader. The class name does not
         * describe the source.
         */
        private static final class StorageProvider implements eo0.a_2<RemoteConfigReader> {
            private final AppComponent coreModule;

            StorageProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public RemoteConfigReader get() {
                return dn0.g_2.d(coreModule.getTracking());
            }
        }

        private static final class ConfigProvider implements eo0.a_2<PerformanceMonitor> {
            private final SessionModule sessionModule;

            ConfigProvider(SessionModule sessionModule) {
                this.sessionModule = sessionModule;
            }

            @Override
            public PerformanceMonitor get() {
                return dn0.g_2.d(sessionModule.getPerformanceMonitor());
            }
        }

        /**
         * Returns apiModule.getUserInfoUseCase() typed as LogoutEventHandler.
         */
        private static final class SessionStoreProvider implements eo0.a_2<LogoutEventHandler> {
            private final AuthComponent apiModule;

            SessionStoreProvider(AuthComponent apiModule) {
                this.apiModule = apiModule;
            }

            @Override
            public LogoutEventHandler get() {
                return dn0.g_2.d(apiModule.getUserInfoUseCase());
            }
        }

        /**
         * Returns coreModule.getErrors() typed as PageSelector.
         */
        private static final class NavigatorProvider implements eo0.a_2<PageSelector> {
            private final AppComponent coreModule;

            NavigatorProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public PageSelector get() {
                return dn0.g_2.d(coreModule.getErrors());
            }
        }

        private static final class SettingsMenuProvider implements eo0.a_2<KeyValueStore> {
            private final ViewModule viewModule;

            SettingsMenuProvider(ViewModule viewModule) {
                this.viewModule = viewModule;
            }

            @Override
            public KeyValueStore get() {
                return dn0.g_2.d(viewModule.getHomeMenuStore());
            }
        }

        private static final class NewsMenuProvider implements eo0.a_2<KeyValueStore> {
            private final ViewModule viewModule;

            NewsMenuProvider(ViewModule viewModule) {
                this.viewModule = viewModule;
            }

            @Override
            public KeyValueStore get() {
                return dn0.g_2.d(viewModule.getScheduleMenuStore());
            }
        }

        private static final class ScheduleMenuProvider implements eo0.a_2<KeyValueStore> {
            private final ViewModule viewModule;

            ScheduleMenuProvider(ViewModule viewModule) {
                this.viewModule = viewModule;
            }

            @Override
            public KeyValueStore get() {
                return dn0.g_2.d(viewModule.getNewsMenuStore());
            }
        }

        private static final class HomeMenuProvider implements eo0.a_2<KeyValueStore> {
            private final ViewModule viewModule;

            HomeMenuProvider(ViewModule viewModule) {
                this.viewModule = viewModule;
            }

            @Override
            public KeyValueStore get() {
                return dn0.g_2.d(viewModule.getSettingsMenuStore());
            }
        }

        /**
         * SectionProvider, TabProvider, RouterProvider, PrefsProvider and AuthProvider all read
         * from coreModule. Their sources are getStorage, getConfig, getSession, getNetwork and
         * getAnalytics respectively, not what their class names suggest.
         */
        private static final class SectionProvider implements eo0.a_2<EnvironmentPageProvider> {
            private final AppComponent coreModule;

            SectionProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public EnvironmentPageProvider get() {
                return dn0.g_2.d(coreModule.getStorage());
            }
        }

        private static final class TabProvider implements eo0.a_2<SiteBuilderPageProvider> {
            private final AppComponent coreModule;

            TabProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public SiteBuilderPageProvider get() {
                return dn0.g_2.d(coreModule.getConfig());
            }
        }

        private static final class RouterProvider implements eo0.a_2<PageSaver> {
            private final AppComponent coreModule;

            RouterProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public PageSaver get() {
                return dn0.g_2.d(coreModule.getSession());
            }
        }

        /**
         * Returns cacheModule.getUvModule() typed as RefreshFeedUseCase.
         */
        private static final class AdsProvider implements eo0.a_2<RefreshFeedUseCase> {
            private final app.di.AppComponent cacheModule;

            AdsProvider(app.di.AppComponent cacheModule) {
                this.cacheModule = cacheModule;
            }

            @Override
            public RefreshFeedUseCase get() {
                return dn0.g_2.d(cacheModule.getUvModule());
            }
        }

        /**
         * Returns authModule.getDataComponent() typed as DeleteAllBookmarksUseCase, where
         * authModule is the FeedComponent input.
         */
        private static final class UserProvider implements eo0.a_2<DeleteAllBookmarksUseCase> {
            private final FeedComponent authModule;

            UserProvider(FeedComponent authModule) {
                this.authModule = authModule;
            }

            @Override
            public DeleteAllBookmarksUseCase get() {
                return dn0.g_2.d(authModule.getDataComponent());
            }
        }

        private static final class PrefsProvider implements eo0.a_2<EnvironmentSource> {
            private final AppComponent coreModule;

            PrefsProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public EnvironmentSource get() {
                return dn0.g_2.d(coreModule.getNetwork());
            }
        }

        private static final class AuthProvider implements eo0.a_2<EnvironmentManager> {
            private final AppComponent coreModule;

            AuthProvider(AppComponent coreModule) {
                this.coreModule = coreModule;
            }

            @Override
            public EnvironmentManager get() {
                return dn0.g_2.d(coreModule.getAnalytics());
            }
        }
    }
}
