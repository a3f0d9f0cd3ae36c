package app.di16;

import app.analytics.reactions.ReactionsAnalytics;
import app.auth.flow.ResultProvider;
import app.di3.PlayerModule;
import app.di3.ReactionsModule_ProvideAnalyticsFactory;
import app.di5.CoreComponent;
import app.feed.data.ReactionsRepositoryFactory_Factory;
import app.feed.data.ReactionsRepositoryImpl;
import app.feed.datasource.FirestoreWrapperFactory_Factory;
import feed.datasource.ReactionsDataSourceImpl;
import app.inject.social.ReactionsFragmentInjector_MembersInjector;
import app.navigation.Navigator;
import app.reactions.PostReactionsSourceFactory_Factory;
import app.reactions.PostReactionsSourceImpl;
import app.viewmodel.ReactionCountViewModelAssistedFactoryProvider_Factory;
import viewmodel.ReactionCountViewModelFactory;
import app.viewmodel.ReactionPresenter;
import com.google.firebase.firestore.CollectionReference;
import com.cytario.tourmalet.socialfeature.ui.view.ReactionsFragment;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// Builds the injector that supplies the reaction count factory to the reactions screen.
public final class ReactionsComponents {
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Only CoreComponent and ResultProvider can be set; PlayerModule is created in build().
   */
  public static final class Builder {
    private PlayerModule feedModule;

    private CoreComponent coreComponent;

    private ResultProvider networkModule;

    private Builder() {
    }

    public Builder setModuleComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setNetworkModule(ResultProvider networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public ReactionsFragmentInjector build() {
      // Kept in the field, so later build() calls on the same builder reuse this PlayerModule.
      if (feedModule == null) {
        this.feedModule = new PlayerModule();
      }
      // Both setters must be called before build(); neither input has a default.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, ResultProvider.class);
      return new ReactionsComponentImpl(feedModule, coreComponent, networkModule);
    }
  }

  private static final class ReactionsComponentImpl implements ReactionsFragmentInjector {
    private final ReactionsComponentImpl self = this;

    private Provider<ReactionsAnalytics> reactionRepositoryProvider;

    private Provider<Navigator> apiClientProvider;

    private Provider<CollectionReference> firestoreProvider;

    private Provider<ReactionsDataSourceImpl> userProviderDep;

    private Provider<ReactionsRepositoryImpl> reactionServiceProvider;

    private Provider<PostReactionsSourceImpl> reactionUseCaseProvider;

    private Provider<ReactionCountViewModelFactory.ReactionCountViewModelAssistedFactory> reactionViewModelProvider;

    private ReactionPresenter reactionPresenterDep;

    private ReactionsComponentImpl(PlayerModule feedModule, CoreComponent coreComponent,
        ResultProvider networkModule) {

      initialize(feedModule, coreComponent, networkModule);
    }

    private void initialize(final PlayerModule feedModule, final CoreComponent coreComponent,
        final ResultProvider networkModule) {
      // Each create() reads the provider fields as they stand, so every field used below must
      // already be assigned at that point.
      this.apiClientProvider = new ApiClientProvider(networkModule);
      this.reactionRepositoryProvider = ReactionsModule_ProvideAnalyticsFactory.create(feedModule);
      this.firestoreProvider = new FirestoreProvider(coreComponent);
      this.userProviderDep = FirestoreWrapperFactory_Factory.create(firestoreProvider);
      this.reactionServiceProvider = ReactionsRepositoryFactory_Factory.create(userProviderDep);
      this.reactionUseCaseProvider = PostReactionsSourceFactory_Factory.create(reactionServiceProvider);
      // The presenter is a plain object, not a provider. It is created once here and handed to the
      // assisted factory provider.
      this.reactionPresenterDep = ReactionPresenter.create(apiClientProvider, reactionRepositoryProvider, reactionUseCaseProvider);
      this.reactionViewModelProvider = ReactionCountViewModelAssistedFactoryProvider_Factory.create(reactionPresenterDep);
    }

    private ReactionsFragment injectReactions(ReactionsFragment instance) {
      // The assisted factory is taken from its provider on each inject.
      ReactionsFragmentInjector_MembersInjector.setPresenter(instance, reactionViewModelProvider.get());
      return instance;
    }

    @Override
    public void inject(ReactionsFragment reactionsFragment) {
      injectReactions(reactionsFragment);
    }

    private static final class ApiClientProvider implements Provider<Navigator> {
      private final ResultProvider resultProvider;

      ApiClientProvider(ResultProvider resultProvider) {
        this.resultProvider = resultProvider;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(resultProvider.getNavigator());
      }
    }

    /**
     * Reads getPostsCollection() on every get(), the same collection the reactions list component
     * uses.
     */
    private static final class FirestoreProvider implements Provider<CollectionReference> {
      private final CoreComponent coreComponent;

      FirestoreProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CollectionReference get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getPostsCollection());
      }
    }
  }
}
