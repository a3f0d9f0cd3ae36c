/*
 * Builds the feed component that supplies view models to the card options fragment. A builder
 * requires five external inputs and creates six modules itself. FeedComponentImpl wires providers
 * for fetching muted posts, muting, unmuting, removing, blocking and session checks. It passes ten
 * of them to the card options view model and registers that view model in a one-entry map behind a
 * single cached ViewModelFactory. CardOptionsComponentImpl, reached through cardOptionsBuilder(),
 * only reads that factory from its parent and injects it into a fragment.
 */
package app.di4;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cytario.tourmalet.socialfeature.feed.options.CardOptionsFragment;

import java.util.Map;

import javax.inject.Provider;

import app.account2.UserRepository;
import analytics.events.AnalyticsTracker;
import account.IsAnonymousUseCase;
import app.auth.injection.AuthComponent;
import app.auth.datasource.TokenStore;
import auth.usecase.FirebaseIdStatusProvider;
import user.block.BlockUserApi;
import block.BlockingUserDataSourceFactory;
import user.block.BlockingUserDataSourceImpl;
import app.feature2.BlockingUserRepositoryImpl;
import app.feature2.FeatureFactory;
import app.feed.factory.FeedPresenterFactory;
import app.feed.factory.NetworkModule;
import cardoptions.CardOptionsInjector;
import options.CardOptionsViewModel;
import cardoptions.CardOptionsViewModelFactory;
import di.component.CardOptionsComponent;
import comments.CommentsStateStore;
import app.components.AppComponents;
import core.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import app.environment3.EnvironmentManager;
import app.feed.data.FeedCardRepository;
import feedcore.FeedDependencies;
import feedmodule.ClientFactory;
import app.di3.ClientModule;
import app.di3.FeatureModule;
import feedmodule.FeatureProvider;
import http.OkHttpBuilderFactory;
import monitoring.PerformanceMonitor;
import app.di14.ActivityBindingFactory;
import app.di14.FetchMutedPostsIdsUseCaseImpl;
import app.di14.IsPostMutedUseCaseImpl;
import app.di14.MutePostUseCaseImpl;
import app.di14.ProfileBindingFactory;
import app.di14.RemovePostUseCaseImpl;
import app.di14.ScreenBindingFactory;
import app.di14.SessionBindingFactory;
import app.di14.SingleBindingFactory;
import app.di14.UnmutePostUseCaseImpl;
import networkconfig.ApiKeyFactory;
import networkconfig.BaseUrlFactory;
import app.network.config.NetworkStatusProvider;
import networkconfig.OkHttpFactory;
import app.network.config.UserAgentFactory;
import networkconfig.UserAgentInterceptorFactory;
import options.OptionsProvider;
import options.OptionsProviderFactory;
import perf.PerfTracer;
import performance.PerfTrackerFactory;
import performance.PerformanceModule;
import performance.PerformanceMonitorFactory;
import app.feed.usecase.PostLookup;
import net.brarizo.UserAgentInterceptor;
import app.di5.ViewModelFactory;
import viewmodelfactory.ViewModelMapFactory;

public final class FeedComponentFactory {

    /**
     * Returns a new builder on each call; the implementation stays private behind the
     * FeedComponentBuilder interface.
     */
    public static FeedComponent.FeedComponentBuilder builder() {
        return new FeedComponentBuilderImpl();
    }

    /**
     * Setters overwrite earlier values and reject null at once, and build checks that all five
     * inputs were set.
     */
    private static final class FeedComponentBuilderImpl implements FeedComponent.FeedComponentBuilder {
        private AppComponents appModule;
        private AuthComponent networkComponent;
        private AppComponent dataModule;
        private FeedDependencies feedDependencies;
        private Context context;

        /**
         * Throws IllegalStateException naming the first unset input, checked in the order
         * AppComponents, AuthComponent, AppComponent, FeedDependencies, Context. The six modules
         * have no setters and are created fresh on every build. Two components from one builder
         * therefore share the five inputs but no module instances.
         */
        @Override
        public FeedComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppComponents.class);
            Preconditions.checkBuilderRequirement(this.networkComponent, AuthComponent.class);
            Preconditions.checkBuilderRequirement(this.dataModule, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.feedDependencies, FeedDependencies.class);
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            // Argument order follows FeedComponentImpl's constructor. All eleven parameter types
            // differ, so a misplaced argument does not compile.
            return new FeedComponentImpl(
                new ClientModule(),
                new NetworkModule(),
                new UserAgentFactory(),
                new NetworkStatusProvider(),
                new PerformanceModule(),
                new FeatureModule(),
                this.networkComponent,
                this.dataModule,
                this.feedDependencies,
                this.appModule,
                this.context
            );
        }

        @Override
        public FeedComponentBuilderImpl authComponent(AuthComponent networkComponent) {
            // This AuthComponent backs four nested providers below: profile repository, Firebase
            // id status, anonymous check and session repository.
            this.networkComponent = Preconditions.checkNotNull(networkComponent);
            return this;
        }

        @Override
        public FeedComponentBuilderImpl appComponent(AppComponent dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        @Override
        public FeedComponentBuilderImpl context(Context context) {
            // Becomes the instance behind contextProvider, which the OkHttp, base URL and API key
            // factories take as input.
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public FeedComponentBuilderImpl feedDependencies(FeedDependencies feedDependencies) {
            this.feedDependencies = Preconditions.checkNotNull(feedDependencies);
            return this;
        }

        @Override
        public FeedComponentBuilderImpl appComponents(AppComponents appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Owns every provider for the feed graph. Only imageLoaderProvider and
     * viewModelFactoryProvider are wrapped in DoubleCheck, so only those two return one instance
     * on every get() within a component; the rest add no caching here.
     */
    private static final class FeedComponentImpl implements FeedComponent {
        private Provider<PerfTracer> analyticsTrackerProvider;
        private Provider<PerformanceMonitor> sharedPrefsProvider;
        private Provider<AnalyticsTracker> feedCacheProvider;
        private Provider<FetchMutedPostsIdsUseCaseImpl> feedLoaderProvider;
        private Provider<FirebaseIdStatusProvider> sessionHolderProvider;
        private Provider<UserRepository> feedRepositoryProvider;
        private Provider<BlockUserApi> optionsMapperProvider;
        private Provider<TokenStore> userProvider;
        private Provider<BlockingUserDataSourceImpl> optionsRepositoryProvider;
        private Provider<BlockingUserRepositoryImpl> optionsStoreProvider;
        private Provider<UserAgentInterceptor> remoteConfigProvider;
        private Provider<IsAnonymousUseCase> settingsProvider;
        private Provider<OkHttpBuilderFactory> analyticsProvider;
        private Provider<EnvironmentManager> tokenStoreProvider;
        private Provider<OptionsProvider> optionsViewModelProvider;
        private Provider<String> apiKeyProvider;
        private Provider<IsPostMutedUseCaseImpl> feedMapperProvider;
        private Provider<PostLookup> commentProvider;
        private Provider<CommentsStateStore> imageLoaderProvider;
        private Provider<String> baseUrlProvider;
        private Provider<Context> contextProvider;
        private Provider<MutePostUseCaseImpl> feedFilterProvider;
        private Provider<UnmutePostUseCaseImpl> feedSorterProvider;
        private Provider<RemovePostUseCaseImpl> feedActionProvider;
        private Provider<FeedCardRepository> pollProvider;
        private Provider<CardOptionsViewModel> cardOptionsViewModelProvider;
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoriesProvider;
        private Provider<ViewModelFactory> viewModelFactoryProvider;
        /**
         * Passed to each CardOptionsComponentBuilder so that children read this instance's
         * factory.
         */
        private final FeedComponentImpl self = this;

        @Override
        public CardOptionsComponent.Builder cardOptionsBuilder() {
            // Creates a new builder on each call, yet every child built from it reads the same
            // cached ViewModelFactory.
            return new CardOptionsComponentBuilder(self);
        }

        /**
         * Creates providers in dependency order. Each factory receives the field values current at
         * its call, so an input used before it is assigned would be passed as null. Nothing is
         * fetched from the external components here: the nested providers query them only in
         * get().
         */
        private void initialize(ClientModule clientModule, NetworkModule networkModule, UserAgentFactory userAgentFactory, NetworkStatusProvider networkStatusProvider, PerformanceModule performanceModule, FeatureModule featureModule, AuthComponent authComponent, AppComponent appComponent, FeedDependencies feedDependencies, AppComponents appComponents, Context context) {

            this.feedCacheProvider = ClientFactory.create(clientModule);

            this.feedRepositoryProvider = new FeedRepositoryProvider(authComponent);
            // The tracer feeds the performance monitor. The monitor is then passed to four
            // providers: fetch muted ids, is-muted, mute and unmute.
            this.analyticsTrackerProvider = PerfTrackerFactory.create(performanceModule);
            this.sharedPrefsProvider = PerformanceMonitorFactory.create(performanceModule, this.analyticsTrackerProvider);
            // feedLoaderProvider must exist before feedMapperProvider, which takes it as its first
            // input.
            this.feedLoaderProvider = SessionBindingFactory.create(this.feedRepositoryProvider, this.sharedPrefsProvider);

            this.sessionHolderProvider = new SessionHolderProvider(authComponent);
            this.feedMapperProvider = ProfileBindingFactory.create(
                this.feedLoaderProvider, this.sessionHolderProvider, this.sharedPrefsProvider
            );
            // Mute and unmute take the same three inputs as each other: profile repository,
            // Firebase id status and the monitor.
            this.feedFilterProvider = ActivityBindingFactory.create(
                this.feedRepositoryProvider, this.sessionHolderProvider, this.sharedPrefsProvider
            );
            this.feedSorterProvider = ScreenBindingFactory.create(
                this.feedRepositoryProvider, this.sessionHolderProvider, this.sharedPrefsProvider
            );
            this.pollProvider = new PollProvider(feedDependencies);
            // Removing a post only needs the feed card repository from FeedDependencies.
            this.feedActionProvider = SingleBindingFactory.create(this.pollProvider);

            // DoubleCheck makes every get() within this component return the same
            // CommentsStateStore.
            this.imageLoaderProvider = DoubleCheck.provider(FeatureProvider.create(featureModule));
            this.commentProvider = new CommentProvider(feedDependencies);

            /**
             * Initialise Block/Mute support dependencies.
             * */
            this.settingsProvider = new SettingsProvider(authComponent);
            // InstanceFactory returns the given Context on every get().
            this.contextProvider = InstanceFactory.create(context);
            this.analyticsProvider = OkHttpFactory.create(networkStatusProvider, this.contextProvider);
            this.tokenStoreProvider = new TokenStoreProviderImpl(appComponent);
            // The base URL is wired before the API key, which takes it as input, and the API key
            // before the user-agent interceptor that depends on it.
            this.baseUrlProvider = BaseUrlFactory.create(userAgentFactory, this.contextProvider);
            this.apiKeyProvider = ApiKeyFactory.create(userAgentFactory, this.contextProvider, this.baseUrlProvider);
            this.remoteConfigProvider = UserAgentInterceptorFactory.create(userAgentFactory, this.apiKeyProvider);
            // BlockUserApi combines four inputs: the network module, the OkHttp factory, the
            // EnvironmentManager from AppComponent.getAnalytics() and the user-agent interceptor.
            // All of them must be wired above this line.
            this.optionsMapperProvider = FeedPresenterFactory.create(
                networkModule, this.analyticsProvider, this.tokenStoreProvider, this.remoteConfigProvider
            );
            // From here the chain runs API, data source, repository, then OptionsProvider.
            this.optionsRepositoryProvider = BlockingUserDataSourceFactory.create(this.optionsMapperProvider);
            this.userProvider = new UserProvider(authComponent);
            // The repository also takes the TokenStore that UserProvider reads from
            // getSonicSessionRepo().
            this.optionsStoreProvider = FeatureFactory.create(this.optionsRepositoryProvider, this.userProvider);
            this.optionsViewModelProvider = OptionsProviderFactory.create(this.optionsStoreProvider);

            /**
             * Initialise ViewModels dependencies.
             * */
            this.cardOptionsViewModelProvider = CardOptionsViewModelFactory.create(
                this.feedCacheProvider,
                this.feedMapperProvider,
                this.feedFilterProvider,
                this.feedSorterProvider,
                this.feedActionProvider,
                this.imageLoaderProvider,
                this.commentProvider,
                this.sessionHolderProvider,
                this.settingsProvider,
                this.optionsViewModelProvider
            );
            // Map with one entry, presized by builder(1), keyed by CardOptionsViewModel.class. The
            // raw Provider cast lets a Provider<CardOptionsViewModel> sit in a map whose values
            // are typed Provider<ViewModel>.
            this.viewModelFactoriesProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(CardOptionsViewModel.class, (Provider) this.cardOptionsViewModelProvider).build();
            // DoubleCheck caches the ViewModelFactory, so every fragment injected through this
            // component receives the same factory instance.
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelMapFactory.create(this.viewModelFactoriesProvider));
        }

        /**
         * All wiring happens in the constructor, before cardOptionsBuilder() can hand out this
         * instance.
         */
        private FeedComponentImpl(ClientModule clientModule, NetworkModule networkModule, UserAgentFactory userAgentFactory, NetworkStatusProvider networkStatusProvider, PerformanceModule performanceModule, FeatureModule featureModule, AuthComponent authComponent, AppComponent appComponent, FeedDependencies feedDependencies, AppComponents appComponents, Context context) {
            initialize(clientModule, networkModule, userAgentFactory, networkStatusProvider, performanceModule, featureModule, authComponent, appComponent, feedDependencies, appComponents, context);
        }

        /**
         * Each nested provider stores one input and queries one of its accessors on every get().
         * checkNotNullFromComponent throws NullPointerException if the accessor returns null.
         */
        private static final class SessionHolderProvider implements Provider<FirebaseIdStatusProvider> {
            private final AuthComponent networkComponent;
            SessionHolderProvider(AuthComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public FirebaseIdStatusProvider get() {
                return Preconditions.checkNotNullFromComponent(this.networkComponent.getGiAuthUseCase());
            }
        }

        /**
         * The same lookup as in the credentials component: the EnvironmentManager comes from
         * AppComponent.getAnalytics().
         */
        private static final class TokenStoreProviderImpl implements Provider<EnvironmentManager> {
            private final AppComponent dataModule;
            TokenStoreProviderImpl(AppComponent dataModule) {
                this.dataModule = dataModule;
            }

            @Override
            public EnvironmentManager get() {
                return Preconditions.checkNotNullFromComponent(this.dataModule.getAnalytics());
            }
        }

        /**
         * PostLookup and, in PollProvider, FeedCardRepository are the only values taken from
         * FeedDependencies.
         */
        private static final class CommentProvider implements Provider<PostLookup> {
            private final FeedDependencies feedDependencies;
            CommentProvider(FeedDependencies feedDependencies) {
                this.feedDependencies = feedDependencies;
            }

            @Override
            public PostLookup get() {
                return Preconditions.checkNotNullFromComponent(this.feedDependencies.getPostLookup());
            }
        }

        private static final class SettingsProvider implements Provider<IsAnonymousUseCase> {
            private final AuthComponent networkComponent;
            SettingsProvider(AuthComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public IsAnonymousUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.networkComponent.getSonicTokenProvider());
            }
        }

        private static final class PollProvider implements Provider<FeedCardRepository> {
            private final FeedDependencies feedDependencies;
            PollProvider(FeedDependencies feedDependencies) {
                this.feedDependencies = feedDependencies;
            }

            @Override
            public FeedCardRepository get() {
                return Preconditions.checkNotNullFromComponent(this.feedDependencies.getFeedCardRepository());
            }
        }

        private static final class UserProvider implements Provider<TokenStore> {
            private final AuthComponent networkComponent;
            UserProvider(AuthComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public TokenStore get() {
                return Preconditions.checkNotNullFromComponent(this.networkComponent.getSonicSessionRepo());
            }
        }

        private static final class FeedRepositoryProvider implements Provider<UserRepository> {
            private final AuthComponent networkComponent;
            FeedRepositoryProvider(AuthComponent networkComponent) {
                this.networkComponent = networkComponent;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNullFromComponent(this.networkComponent.getPrivateProfileRepository());
            }
        }
    }

    /**
     * Holds only the parent. build creates a new child on each call, and all children share the
     * parent's cached factory.
     */
    private static final class CardOptionsComponentBuilder implements CardOptionsComponent.Builder {
        private final FeedComponentImpl component;
        private CardOptionsComponentBuilder(FeedComponentImpl component) {
            this.component = component;
        }

        @Override
        public CardOptionsComponent build() {
            return new CardOptionsComponentImpl(component);
        }
    }

    /**
     * Child component whose only state is the parent reference.
     */
    private static final class CardOptionsComponentImpl implements CardOptionsComponent {
        private final FeedComponentImpl component;
        private final CardOptionsComponentImpl self = this;

        private CardOptionsComponentImpl(FeedComponentImpl component) {
            this.component = component;
        }

        @Override
        public void inject(CardOptionsFragment cardOptionsFragment) {
            injectCardOptions(cardOptionsFragment);
        }

        /**
         * Reads the parent's cached factory and casts it to ViewModelProvider.Factory; the cast
         * throws ClassCastException at runtime if the instance does not implement that interface.
         * Returning the fragment is unused by inject, which ignores the value.
         */
        private CardOptionsFragment injectCardOptions(CardOptionsFragment cardOptionsFragment) {
            CardOptionsInjector.injectViewModel(
                cardOptionsFragment, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get()
            );
            return cardOptionsFragment;
        }
    }
}
