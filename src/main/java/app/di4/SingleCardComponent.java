/*
 * Wires the objects a SingleCardFragment needs, in two levels. SingleCardComponentBuilder gathers
 * seven required parents (CoreComponent, FeedComponent, AuthComponent, AppComponent,
 * PlayerService, BaseComponent, UploadConfigComponent), adds default modules and constructs
 * SingleCardComponentImpl. Its initialize() step turns those parents into a web of Provider
 * objects. feedSubcomponentBuilder() then yields SingleCardSubcomponentImpl, which reads the
 * parent's providers once to build a view model map and a SinglePostViewModelFactory provider. On
 * each inject call it creates a fresh CardComponentViewModel and sets it on the fragment.
 * Analytics, a visibility tracker, the remote config reader and language preferences are set
 * alongside it.
 */
package app.di4;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cytario.tourmalet.socialfeature.feed.singlecard.SingleCardFragment;
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.CardVisibilityTracker;
import com.cytario.tourmalet.socialfeature.ui.epoxy.controller.CardVisibilityTrackerFactory;

import analytics.events.AnalyticsTracker;
import app.auth.injection.AuthComponent;
import app.auth.datasource.AuthStateProvider;
import account.IsAnonymousUseCase;
import card.CardModule;
import card.CardVisibilityFactory;
import cardfragment.BaseCardFragmentMembersInjector;
import app.feed.data.FeedCardRepository;
import cardsdata.BaseComponent;
import app.feed.usecase.CardFetchUseCase;
import app.feed.usecase.UpdateFollowingCacheUseCase;
import app.feed.usecase.VoteUseCase;
import feed.viewmodel.CardComponentViewModel;
import app.di3.ClientModule;
import client.ClientModuleFactory;
import client.CommentsStateStoreFactory;
import app.di3.FeatureModule;
import client.VoteAnalyticsFactory;
import app.comments.CommentsRepository;
import comments.CommentsRepositoryProvider;
import feed.comments.repository.CommentsRepositoryImpl;
import commentsimpl.CommentsRepositoryImplProvider;
import comments.CommentsStateStore;
import config.AppComponent;
import app.di5.CoreComponent;
import feed.FeedComponent;
import app.component.builder.FeedBuilderImpl;
import feedbuilder.FeedBuilderImplFactory;
import app.follow.FollowUserUseCaseImpl;
import follow.FollowUserUseCaseImplFactory;
import app.follow.FollowingUseCaseImpl;
import follow.FollowingUseCaseImplFactory;
import app.follow.UnfollowUserUseCaseImpl;
import follow.UnfollowUserUseCaseImplFactory;
import app.follow.datasource.FirestoreTripleFactory;
import app.follow.datasource.UserFollowersDataSourceImpl;
import app.hashtag.repository.UserFollowersRepositoryImpl;
import followersrepository.UserFollowersRepositoryImplFactory;
import follow.SuggestedProfilesToFollow;
import follow.UserFollower;
import auth.usecase.ObserveProfileUseCase;
import config.remote.RemoteConfigParser;
import config.remote.RemoteConfigReader;
import app.context.ResourceProvider;
import app.state2.SharedState;
import sharedstate.SharedStateLogBuffer;
import sharedstate.SharedStateSuggestedProfilesFlow;
import sharedstate.SharedStateUserFlow;
import singlecard.SingleCardSubcomponent;
import singlecardfragment.SingleCardFragmentMembersInjector;
import singlepost.MapFactory;
import viewmodel.SinglePostViewModelFactory;
import singlepost.SinglePostViewModelFactoryProvider;
import suggestedprofiles.SuggestedProfileMapperFactory;
import app.feed.mapper3.SuggestedProfilesMapper;
import suggestedprofiles.SuggestedProfilesMapperFactory;
import uploadconfig.UploadConfigComponent;
import app.upload.usecase.UploaderInfoUseCase;
import vote.VoteAnalytics;

import java.util.List;

import javax.inject.Provider;

public final class SingleCardComponent {
    /**
     * Returns a new builder; build() then requires seven parents, set through setters whose names
     * differ from their parameter types.
     */
    public static SingleCardComponentBuilder builder() {
        return new SingleCardComponentBuilder();
    }

    /**
     * The Provider fields are filled once by initialize() during construction and are afterwards
     * read directly by SingleCardSubcomponentImpl, as are the final parent references; nothing
     * reassigns them later.
     */
    private static final class SingleCardComponentImpl implements SingleCardInjector {
        /**
         * Backed by a wrapper that asks baseComponent for the use case on every get(), so no
         * instance is held here.
         */
        private Provider<CardFetchUseCase> cardFetchUseCaseProvider;

        private Provider<FeedCardRepository> feedCardRepositoryProvider;

        private Provider<VoteUseCase> voteUseCaseProvider;

        private Provider<RemoteConfigParser> remoteConfigParserProvider;

        private Provider<AnalyticsTracker> analyticsTrackerProvider;

        /**
         * Wrapped in DoubleCheck by initialize(), so every consumer of this provider receives the
         * first tracker created.
         */
        private Provider<CardVisibilityTracker> cardVisibilityTrackerProvider;

        private Provider<FirebaseFirestore> firestoreProvider;

        /**
         * Yields the posts collection; the users and public profiles collection providers below
         * share this type, so the compiler cannot catch them being swapped.
         */
        private Provider<com.google.firebase.firestore.CollectionReference> postsCollectionProvider;

        private Provider<CommentsRepository> commentsRepositoryProvider;

        private Provider<CommentsRepositoryImpl> commentsRepositoryImplProvider;

        /**
         * Also wrapped in DoubleCheck, giving one comments state store per
         * SingleCardComponentImpl.
         */
        private Provider<CommentsStateStore> commentsStateStoreProvider;

        private Provider<com.google.firebase.firestore.CollectionReference> collectionReferenceProvider;

        private Provider<com.google.firebase.firestore.CollectionReference> publicProfilesCollectionProvider;

        private Provider<AuthStateProvider> authStateProviderProvider;

        private Provider<UserFollowersDataSourceImpl> userFollowersDataSourceImplProvider;

        private Provider<SuggestedProfilesMapper> suggestedProfilesMapperProvider;

        /**
         * Drawn from the shared state, like the two flow providers after it; all three come from
         * the one SharedState that build() supplied.
         */
        private Provider<StringBuilder> stringBuilderProvider;

        private Provider<ir0.x_2<List<UserFollower>>> userFollowersFlowProvider;

        private Provider<ir0.x_2<SuggestedProfilesToFollow>> suggestedProfilesFlowProvider;

        /**
         * Built inside initialize() and then fed to the following, follow and unfollow use case
         * factories, so it must be assigned before those lines.
         */
        private Provider<UserFollowersRepositoryImpl> userFollowersRepositoryImplProvider;

        private Provider<FollowingUseCaseImpl> followingUseCaseImplProvider;

        private Provider<FollowUserUseCaseImpl> followUserUseCaseImplProvider;

        private Provider<UnfollowUserUseCaseImpl> unfollowUserUseCaseImplProvider;

        private Provider<UpdateFollowingCacheUseCase> updateFollowingCacheUseCaseProvider;
        private Provider<ObserveProfileUseCase> observeProfileUseCaseProvider;
        private Provider<IsAnonymousUseCase> isAnonymousUseCaseProvider;
        /**
         * Made from the client module; providePresenter() in the subcomponent instead calls
         * VoteAnalyticsFactory.create directly.
         */
        private Provider<VoteAnalytics> voteAnalyticsProvider;

        private Provider<UploaderInfoUseCase> uploaderInfoUseCaseProvider;

        private Provider<RemoteConfigReader> remoteConfigReaderProvider;

        private Provider<ResourceProvider> resourceProviderProvider;

        private Provider<FeedBuilderImpl> feedBuilderImplProvider;

        /**
         * Handed to every subcomponent builder as the link back to this component.
         */
        private final SingleCardComponentImpl self = this;

        /**
         * These parent references serve lookups the subcomponent makes on each injection without
         * going through a Provider, such as the vote use case and the card cache.
         */
        private final BaseComponent baseComponent;

        private final AuthComponent authComponent;

        private final FeedComponent feedComponent;

        private final ClientModule clientModule;

        private final CardModule cardModule;

        private final AppComponent appComponent;

        private final UploadConfigComponent uploadComponent;

        /**
         * Creates the providers in dependency order, so each one exists before a later line passes
         * it to a factory. Several lines assign a field inside an expression and reuse the result
         * as a local or an argument. The raw Provider casts are covered by the unchecked warning
         * suppression.
         */
        @SuppressWarnings("unchecked")
        private void initialize(
                SharedState sharedStateParam,
                ClientModule clientModuleParam,
                CardModule cardModuleParam,
                FeatureModule featureModuleParam,
                CoreComponent coreComponentParam,
                FeedComponent feedComponentParam,
                AuthComponent authComponentParam,
                AppComponent appComponentParam,
                PlayerService playerServiceParam,
                BaseComponent baseComponentParam,
                UploadConfigComponent uploadComponentParam) {
            // These wrappers store only the parent reference; nothing is fetched from
            // baseComponent until get() is called.
            this.cardFetchUseCaseProvider = new ClientProvider(baseComponentParam);
            this.feedCardRepositoryProvider = new PreferencesProvider(baseComponentParam);
            this.voteUseCaseProvider = new ApiProvider(baseComponentParam);
            this.remoteConfigParserProvider = new StoreProvider(appComponentParam);
            // The assignment stores the provider in the field while the cast keeps it as a
            // ClientModuleFactory local, which the next statement passes to
            // CardVisibilityTrackerFactory.
            ClientModuleFactory analyticsTrackerFactory =
                    (ClientModuleFactory) (this.analyticsTrackerProvider = ClientModuleFactory.createProvider(clientModuleParam));
            // DoubleCheck.provider memoizes the first get() result with double-checked locking, so
            // the tracker is created at most once per component.
            this.cardVisibilityTrackerProvider =
                    dagger.internal.DoubleCheck.provider(CardVisibilityTrackerFactory.create(remoteConfigParserProvider, analyticsTrackerFactory));
            this.firestoreProvider = new FirestoreProvider(coreComponentParam);
            // The field and the local refer to one holder instance, which is passed with the
            // Firestore provider to the comments repository factory.
            PostsCollectionProviderHolder postsCollection =
                    (PostsCollectionProviderHolder) (this.postsCollectionProvider = new PostsCollectionProviderHolder(coreComponentParam));
            // The inner assignment sets commentsRepositoryProvider as a side effect, and that same
            // provider becomes the input of the implementation provider.
            this.commentsRepositoryImplProvider =
                    CommentsRepositoryImplProvider.create(
                            this.commentsRepositoryProvider = CommentsRepositoryProvider.create(firestoreProvider, postsCollection));
            // featureModule is always a default instance, since the builder has no setter for it.
            this.commentsStateStoreProvider = dagger.internal.DoubleCheck.provider(CommentsStateStoreFactory.create(featureModuleParam));
            this.collectionReferenceProvider = new FirestoreCollectionProvider(coreComponentParam);
            this.publicProfilesCollectionProvider =
                    new FirestoreDocProvider(coreComponentParam);
            // The local keeps the concrete AuthStateProviderProvider type for the
            // FirestoreTripleFactory call below.
            AuthStateProviderProvider authStateProvider =
                    (AuthStateProviderProvider) (this.authStateProviderProvider = new AuthStateProviderProvider(authComponentParam));
            // Takes the users collection, public profiles collection and auth state providers in
            // that order; the first two share a type, so a swap would still compile.
            this.userFollowersDataSourceImplProvider =
                    FirestoreTripleFactory.create(collectionReferenceProvider,
                            publicProfilesCollectionProvider, authStateProvider);
            this.suggestedProfilesMapperProvider =
                    SuggestedProfilesMapperFactory.create(SuggestedProfileMapperFactory.create());
            this.stringBuilderProvider = SharedStateLogBuffer.create(sharedStateParam);
            this.userFollowersFlowProvider = SharedStateUserFlow.create(sharedStateParam);
            SharedStateSuggestedProfilesFlow suggestedProfilesFlow =
                    (SharedStateSuggestedProfilesFlow) (this.suggestedProfilesFlowProvider = SharedStateSuggestedProfilesFlow.create(sharedStateParam));
            // The inner assignment sets userFollowersRepositoryImplProvider, which the following
            // use case factory consumes and the next two statements reuse; the raw cast passes the
            // data source provider without a generic type check.
            this.followingUseCaseImplProvider =
                    FollowingUseCaseImplFactory.create(
                            this.userFollowersRepositoryImplProvider = UserFollowersRepositoryImplFactory.create((Provider) userFollowersDataSourceImplProvider,
                                    suggestedProfilesMapperProvider, remoteConfigParserProvider,
                                    stringBuilderProvider, userFollowersFlowProvider, suggestedProfilesFlow));
            // The follow and unfollow use cases draw from the same repository provider as the
            // following use case.
            this.followUserUseCaseImplProvider =
                    FollowUserUseCaseImplFactory.create((Provider) userFollowersRepositoryImplProvider);
            this.unfollowUserUseCaseImplProvider =
                    UnfollowUserUseCaseImplFactory.create((Provider) userFollowersRepositoryImplProvider);
            this.updateFollowingCacheUseCaseProvider = new UpdateFollowingCacheProvider(baseComponentParam);
            // Like the update-cache wrapper above, these two defer their authComponent lookup to
            // get().
            this.observeProfileUseCaseProvider = new ObserveProfileProvider(authComponentParam);
            this.isAnonymousUseCaseProvider = new IsAnonymousProvider(authComponentParam);
            this.voteAnalyticsProvider =
                    VoteAnalyticsFactory.createProvider(clientModuleParam);
            // Comes from PlayerService, the type passed to the builder's feedComponent setter.
            this.uploaderInfoUseCaseProvider = new UploaderInfoProvider(playerServiceParam);
            this.remoteConfigReaderProvider = new RemoteConfigReaderProvider(appComponentParam);
            ResourceProviderProvider resourceProvider =
                    (ResourceProviderProvider) (this.resourceProviderProvider = new ResourceProviderProvider(coreComponentParam));
            // The feed builder depends on uploader info, the remote config reader and the resource
            // provider, each of which asks its parent on every get().
            this.feedBuilderImplProvider =
                    FeedBuilderImplFactory.create(uploaderInfoUseCaseProvider, remoteConfigReaderProvider, resourceProvider);
        }

        @Override
        public SingleCardSubcomponent.Builder feedSubcomponentBuilder() {
            // Each call returns a new builder bound to this component; each build() on it creates
            // a separate subcomponent with its own view model map.
            return new SingleCardSubcomponentBuilder(this.self);
        }

        /**
         * Stores the parent references the subcomponent reads, then calls initialize() so every
         * Provider field is set before feedSubcomponentBuilder() can be reached.
         */
        private SingleCardComponentImpl(
                SharedState sharedStateParam,
                ClientModule clientModuleParam,
                CardModule cardModuleParam,
                FeatureModule featureModuleParam,
                CoreComponent coreComponentParam,
                FeedComponent feedComponentParam,
                AuthComponent authComponentParam,
                AppComponent appComponentParam,
                PlayerService playerServiceParam,
                BaseComponent baseComponentParam,
                UploadConfigComponent uploadComponentParam) {
            this.baseComponent = baseComponentParam;
            this.authComponent = authComponentParam;
            this.feedComponent = feedComponentParam;
            this.clientModule = clientModuleParam;
            this.cardModule = cardModuleParam;
            this.appComponent = appComponentParam;
            this.uploadComponent = uploadComponentParam;
            initialize(sharedStateParam, clientModuleParam, cardModuleParam, featureModuleParam, coreComponentParam, feedComponentParam, authComponentParam, appComponentParam, playerServiceParam, baseComponentParam, uploadComponentParam);
        }

        /**
         * Like every nested Provider class below, keeps one parent reference and re-fetches on
         * each get(); checkNotNullFromComponent throws NullPointerException if the parent returns
         * null.
         */
        private static final class ResourceProviderProvider implements Provider<ResourceProvider> {
            private final CoreComponent coreComponent;

            ResourceProviderProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ResourceProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getResourceProvider());
            }
        }

        private static final class RemoteConfigReaderProvider implements Provider<RemoteConfigReader> {
            private final AppComponent appComponent;

            RemoteConfigReaderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RemoteConfigReader get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigReader());
            }
        }

        private static final class UploaderInfoProvider implements Provider<UploaderInfoUseCase> {
            private final PlayerService playerService;

            UploaderInfoProvider(PlayerService playerService) {
                this.playerService = playerService;
            }

            @Override
            public UploaderInfoUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(playerService.getUploaderInfo());
            }
        }

        private static final class IsAnonymousProvider implements Provider<IsAnonymousUseCase> {
            private final AuthComponent authComponent;

            IsAnonymousProvider(AuthComponent authComponent) {
                this.authComponent = authComponent;
            }

            @Override
            public IsAnonymousUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getIsAnonymousUseCase());
            }
        }

        private static final class ObserveProfileProvider implements Provider<ObserveProfileUseCase> {
            private final AuthComponent authComponent;

            ObserveProfileProvider(AuthComponent authComponent) {
                this.authComponent = authComponent;
            }

            @Override
            public ObserveProfileUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getObserveProfileUseCase());
            }
        }

        private static final class UpdateFollowingCacheProvider implements Provider<UpdateFollowingCacheUseCase> {
            private final BaseComponent baseComponent;

            UpdateFollowingCacheProvider(BaseComponent baseComponent) {
                this.baseComponent = baseComponent;
            }

            @Override
            public UpdateFollowingCacheUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(baseComponent.getUpdateFollowingCacheUseCase());
            }
        }

        private static final class AuthStateProviderProvider implements Provider<AuthStateProvider> {
            private final AuthComponent authComponent;

            AuthStateProviderProvider(AuthComponent authComponent) {
                this.authComponent = authComponent;
            }

            @Override
            public AuthStateProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(authComponent.getAuthStateProvider());
            }
        }

        /**
         * Supplies the public profiles collection from CoreComponent.
         */
        private static final class FirestoreDocProvider implements Provider<com.google.firebase.firestore.CollectionReference> {
            private final CoreComponent coreComponent;

            FirestoreDocProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public com.google.firebase.firestore.CollectionReference get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getPublicProfilesCollection());
            }
        }

        /**
         * Supplies the users collection from CoreComponent.
         */
        private static final class FirestoreCollectionProvider implements Provider<com.google.firebase.firestore.CollectionReference> {
            private final CoreComponent coreComponent;

            FirestoreCollectionProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public com.google.firebase.firestore.CollectionReference get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getUsersCollection());
            }
        }

        /**
         * Supplies the posts collection, used by the comments repository provider.
         */
        private static final class PostsCollectionProviderHolder implements Provider<com.google.firebase.firestore.CollectionReference> {
            private final CoreComponent coreComponent;

            PostsCollectionProviderHolder(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public com.google.firebase.firestore.CollectionReference get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getPostsCollection());
            }
        }

        private static final class FirestoreProvider implements Provider<FirebaseFirestore> {
            private final CoreComponent coreComponent;

            FirestoreProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public FirebaseFirestore get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getFirestore());
            }
        }

        /**
         * Supplies the RemoteConfigParser from AppComponent.
         */
        private static final class StoreProvider implements Provider<RemoteConfigParser> {
            private final AppComponent appComponent;

            StoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RemoteConfigParser get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigParser());
            }
        }

        /**
         * Supplies the vote use case from BaseComponent.
         */
        private static final class ApiProvider implements Provider<VoteUseCase> {
            private final BaseComponent baseComponent;

            ApiProvider(BaseComponent baseComponent) {
                this.baseComponent = baseComponent;
            }

            @Override
            public VoteUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(baseComponent.getVoteUseCase());
            }
        }

        /**
         * Supplies the feed card repository from BaseComponent.
         */
        private static final class PreferencesProvider implements Provider<FeedCardRepository> {
            private final BaseComponent baseComponent;

            PreferencesProvider(BaseComponent baseComponent) {
                this.baseComponent = baseComponent;
            }

            @Override
            public FeedCardRepository get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(baseComponent.getFeedCardRepository());
            }
        }

        /**
         * Supplies the card fetch use case from BaseComponent.
         */
        private static final class ClientProvider implements Provider<CardFetchUseCase> {
            private final BaseComponent baseComponent;

            ClientProvider(BaseComponent baseComponent) {
                this.baseComponent = baseComponent;
            }

            @Override
            public CardFetchUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(baseComponent.getCardFetchUseCase());
            }
        }
    }

    /**
     * Lives under one SingleCardComponentImpl and builds its view model factory provider once, at
     * construction, from that parent's providers; everything else is created per injection.
     */
    private static final class SingleCardSubcomponentImpl implements SingleCardSubcomponent {
        private MapFactory mapFactory;
        private Provider<SinglePostViewModelFactory.SinglePostViewModelAssistedFactory> modelFactoryProvider;
        private final SingleCardSubcomponentImpl singleCardSubcomponent = this;
        private final SingleCardComponentImpl singleCardComponent;

        /**
         * Builds a new CardComponentViewModel from seven values. Five come from parent getters
         * through the stored component references. Vote analytics and an analytics tracker are
         * made directly from the client module instead of through the parent's providers.
         */
        private CardComponentViewModel providePresenter() {
            return new CardComponentViewModel(
                    dagger.internal.Preconditions.checkNotNullFromComponent(singleCardComponent.baseComponent.getVoteUseCase()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(singleCardComponent.authComponent.getSelteviaConfigUseCase()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(singleCardComponent.feedComponent.getSonicTokenRepo()),
                    VoteAnalyticsFactory.create(singleCardComponent.clientModule),
                    ClientModuleFactory.create(singleCardComponent.clientModule),
                    dagger.internal.Preconditions.checkNotNullFromComponent(singleCardComponent.baseComponent.getCardCache()),
                    dagger.internal.Preconditions.checkNotNullFromComponent(singleCardComponent.feedComponent.getFeedRepo()));
        }

        private void createViewModelMap() {
            // Reads fifteen Provider fields of the parent, so it works only after the parent's
            // initialize() has run, which the parent's constructor guarantees.
            mapFactory = MapFactory.create(singleCardComponent.cardFetchUseCaseProvider, singleCardComponent.feedCardRepositoryProvider, singleCardComponent.voteUseCaseProvider,
                    singleCardComponent.cardVisibilityTrackerProvider, singleCardComponent.commentsRepositoryImplProvider, singleCardComponent.commentsStateStoreProvider, singleCardComponent.followingUseCaseImplProvider,
                    singleCardComponent.followUserUseCaseImplProvider, singleCardComponent.unfollowUserUseCaseImplProvider, singleCardComponent.updateFollowingCacheUseCaseProvider, singleCardComponent.observeProfileUseCaseProvider,
                    singleCardComponent.isAnonymousUseCaseProvider, singleCardComponent.voteAnalyticsProvider, singleCardComponent.feedBuilderImplProvider, singleCardComponent.analyticsTrackerProvider);
            // The single view model factory provider kept for all injections through this
            // subcomponent.
            modelFactoryProvider = SinglePostViewModelFactoryProvider.create(mapFactory);
        }

        private SingleCardFragment injectSingleCardFragment(SingleCardFragment instance) {
            // Sets six members; the view model and feed analytics go through the base card
            // fragment injector, the rest through the single card one.
            BaseCardFragmentMembersInjector.injectViewModel(instance, providePresenter());
            BaseCardFragmentMembersInjector.injectFeedAnalytics(instance, ClientModuleFactory.create(singleCardComponent.clientModule));
            SingleCardFragmentMembersInjector.injectViewModelFactory(instance, modelFactoryProvider.get());
            // This tracker comes from cardModule, a separate source from the DoubleCheck tracker
            // provider passed into the view model map.
            SingleCardFragmentMembersInjector.injectCardVisibilityTracker(instance, CardVisibilityFactory.create(singleCardComponent.cardModule));
            SingleCardFragmentMembersInjector.injectRcReader(instance, dagger.internal.Preconditions.checkNotNullFromComponent(
                    singleCardComponent.appComponent.getRemoteConfigReader()));
            SingleCardFragmentMembersInjector.injectLanguagePreferences(instance, dagger.internal.Preconditions.checkNotNullFromComponent(singleCardComponent.uploadComponent.getLanguagePreferences()));
            return instance;
        }

        @Override
        public void inject(SingleCardFragment fragment) {
            // The fragment is filled in place; the returned instance is dropped.
            injectSingleCardFragment(fragment);
        }

        private SingleCardSubcomponentImpl(SingleCardComponentImpl singleCardComponent) {
            this.singleCardComponent = singleCardComponent;
            // Runs after the parent reference is stored because createViewModelMap() reads it.
            createViewModelMap();
        }
    }

    private static final class SingleCardSubcomponentBuilder implements SingleCardSubcomponent.Builder {
        private final SingleCardComponentImpl singleCardComponent;

        @Override
        public SingleCardSubcomponent build() {
            // Each build() returns a new subcomponent, and with it a new view model map.
            return new SingleCardSubcomponentImpl(singleCardComponent);
        }

        private SingleCardSubcomponentBuilder(SingleCardComponentImpl singleCardComponent) {
            this.singleCardComponent = singleCardComponent;
        }
    }

    /**
     * Setters reject null with NullPointerException; the four module fields have no setters and
     * are filled only by build().
     */
    public static final class SingleCardComponentBuilder {
        private SharedState sharedState;

        private ClientModule clientModule;

        private CardModule cardModule;

        private FeatureModule featureModule;

        private CoreComponent coreComponent;

        private FeedComponent feedComponent;

        private AuthComponent authComponent;

        private AppComponent appComponent;

        private PlayerService playerService;

        private BaseComponent baseComponent;

        private UploadConfigComponent uploadComponent;

        /**
         * Setter names do not follow the parameter types: appComponent takes AuthComponent,
         * networkComponent CoreComponent, sessionComponent FeedComponent, analyticsComponent
         * AppComponent, cacheComponent BaseComponent and feedComponent PlayerService.
         */
        public SingleCardComponentBuilder appComponent(AuthComponent authComponent) {
            this.authComponent = dagger.internal.Preconditions.checkNotNull(authComponent);
            return this;
        }

        public SingleCardComponentBuilder networkComponent(CoreComponent coreComponent) {
            this.coreComponent = dagger.internal.Preconditions.checkNotNull(coreComponent);
            return this;
        }

        public SingleCardComponentBuilder sessionComponent(FeedComponent feedComponent) {
            this.feedComponent = dagger.internal.Preconditions.checkNotNull(feedComponent);
            return this;
        }

        public SingleCardInjector build() {
            // These four defaults are created on the first build() and reused if build() is called
            // again on the same builder, so two components from one builder share one SharedState.
            if (sharedState == null) {
                sharedState = new SharedState();
            }
            if (clientModule == null) {
                clientModule = new ClientModule();
            }
            if (cardModule == null) {
                cardModule = new CardModule();
            }
            if (featureModule == null) {
                featureModule = new FeatureModule();
            }
            // Checks run in this order and stop at the first unset parent with
            // IllegalStateException; for example, with coreComponent set but feedComponent
            // missing, the FeedComponent check throws and later parents are not checked.
            dagger.internal.Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(feedComponent, FeedComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(authComponent, AuthComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(playerService, PlayerService.class);
            dagger.internal.Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(uploadComponent, UploadConfigComponent.class);
            // The constructor immediately runs initialize(), so all providers exist when this
            // returns.
            return new SingleCardComponentImpl(sharedState, clientModule, cardModule, featureModule, coreComponent, feedComponent, authComponent, appComponent, playerService, baseComponent, uploadComponent);
        }

        public SingleCardComponentBuilder analyticsComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SingleCardComponentBuilder cacheComponent(BaseComponent baseComponent) {
            this.baseComponent = dagger.internal.Preconditions.checkNotNull(baseComponent);
            return this;
        }

        public SingleCardComponentBuilder uploadComponent(UploadConfigComponent uploadComponent) {
            this.uploadComponent = dagger.internal.Preconditions.checkNotNull(uploadComponent);
            return this;
        }

        /**
         * Stores a PlayerService, which supplies the uploader info use case.
         */
        public SingleCardComponentBuilder feedComponent(PlayerService playerService) {
            this.playerService = dagger.internal.Preconditions.checkNotNull(playerService);
            return this;
        }

        private SingleCardComponentBuilder() {
        }
    }
}
