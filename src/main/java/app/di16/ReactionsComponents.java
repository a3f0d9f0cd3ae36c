/*
 * Creates the injector that hands ReactionsFragment a ReactionCountViewModelFactory assisted
 * factory. The builder needs a CoreComponent and a ResultProvider and creates its own
 * PlayerModule. The component chains the posts collection into a reactions data source, a
 * repository and a post-reactions source. Each create call on the assisted factory, given a post
 * id, builds a new ReactionCountViewModelFactory from the navigator, the module's analytics
 * service and that chain.
 */
package app.di16;

import app.analytics.reactions.ReactionsAnalytics;
import app.auth.flow.ResultProvider;
import app.di3.PlayerModule;
import app.di5.CoreComponent;
import app.feed.data.ReactionsRepositoryImpl;
import feed.datasource.ReactionsDataSourceImpl;
import app.navigation.Navigator;
import app.reactions.PostReactionsSourceImpl;
import viewmodel.ReactionCountViewModelFactory;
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
   * Setters reject null immediately, and build throws IllegalStateException if the CoreComponent
   * or ResultProvider was never set.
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
      // No setter exists for the module, so build always creates a new PlayerModule.
      if (feedModule == null) {
        this.feedModule = new PlayerModule();
      }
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

    private ReactionsComponentImpl(PlayerModule feedModule, CoreComponent coreComponent,
        ResultProvider networkModule) {

      initialize(feedModule, coreComponent, networkModule);
    }

    private void initialize(final PlayerModule feedModule, final CoreComponent coreComponent,
        final ResultProvider networkModule) {
      this.apiClientProvider = new ApiClientProvider(networkModule);
      // This is a method reference, so provideService runs again on every get and its result is
      // never kept.
      this.reactionRepositoryProvider = feedModule::provideService;
      this.firestoreProvider = new FirestoreProvider(coreComponent);
      // The data source with its default dispatcher (IO) and batch size (25).
      this.userProviderDep = () -> new ReactionsDataSourceImpl(firestoreProvider.get(), kotlinx.coroutines.Dispatchers.getIO(), 25L);
      // Each get builds a new data source, repository and post-reactions source in turn; nothing
      // in this chain is cached.
      this.reactionServiceProvider = () -> new ReactionsRepositoryImpl(userProviderDep.get());
      this.reactionUseCaseProvider = () -> new PostReactionsSourceImpl(reactionServiceProvider.get());
      // The assisted factory takes the post id; the other inputs come from this graph on each create.
      this.reactionViewModelProvider = () -> postId -> new ReactionCountViewModelFactory(
          apiClientProvider.get(), reactionRepositoryProvider.get(), reactionUseCaseProvider.get(), postId);
    }

    private ReactionsFragment injectReactions(ReactionsFragment instance) {
      // The fragment receives the assisted factory through its setter. Because the outer provider
      // is a lambda, each inject gets a new factory object.
      instance.setViewModelFactory(reactionViewModelProvider.get());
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
        // Asks the ResultProvider for its navigator on every get; a null result fails Dagger's
        // non-null check.
        return Preconditions.checkNotNullFromComponent(resultProvider.getNavigator());
      }
    }

    private static final class FirestoreProvider implements Provider<CollectionReference> {
      private final CoreComponent coreComponent;

      FirestoreProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CollectionReference get() {
        // Throws NullPointerException through Dagger's check if the CoreComponent returns no posts
        // collection.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPostsCollection());
      }
    }
  }
}
