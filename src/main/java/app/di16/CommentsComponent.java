/*
 * Builds the injector that fills CommentsFragment's view model factory and dynamic resources from
 * eight dependencies: seven upstream components and one module. The Builder collects each one and
 * rejects null at once, and build() refuses to finish until all eight are set, then hands itself
 * to CommentsComponentImpl. That constructor wires providers: the repository and user service are
 * created once, the other view model inputs are made on demand, and all of it feeds a one-entry
 * map that becomes a single shared view model factory. inject() then copies that factory and the
 * core component's environment resolver into the fragment.
 */
package app.di16;

import androidx.lifecycle.ViewModel;

import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.comments.CommentsDataSourceImpl;
import app.comments2.CommentRepository;
import app.di3.ClientModule;
import app.di3.FeatureModule;
import app.di5.CoreComponent;
import app.di5.ViewModelFactory;
import app.di5.ViewModelFactoryCreator;
import app.di.module.DataSourceModule;
import app.mentions.domain.MentionsFetcherImpl;
import app.mentions.domain.MentionsSummaryFetcherImpl;
import app.network.config.NetworkComponent;
import app.user2.UserService;
import com.cytario.tourmalet.socialfeature.comments.ui.CommentsFragment;
import comments.usecase.LikeCommentUseCaseImpl;
import comments.usecase.RemoveLikeCommentUseCaseImpl;
import comments.usecase.WriteCommentUseCaseImpl;
import comments.viewmodel.CommentsViewModel;
import comments.viewmodel.ConfigFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import feed.comments.repository.CommentsRepositoryImpl;
import module.CommentsModule;
import uploadercontainer.UploaderFragmentModule;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Entry point for the CommentsFragment injector: the comments sheet's view model factory (the
 * post's comments in the posts collection, the signed-in user's profile, mentions, ban status)
 * and the app's resources.
 */
public final class CommentsComponent {
  /**
   * Each call returns a new Builder with every dependency unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Eight dependency slots, each null until its setter runs; build() requires every one of them.
     */
    private CoreComponent coreComponent;

    private CommentsModule commentsModule;

    private NetworkComponent networkComponent;

    private app.config2.AppComponent configuration;

    private app.di.auth.AuthComponent userComponent;

    private AuthComponent authComponent;

    private ResultProvider navigationComponent;

    private app.di.AppComponent spotlightSessionComponent;

    private Builder() {
    }

    /**
     * Each setter stores its argument after checkNotNull, so passing null throws
     * NullPointerException here rather than in build(). Each returns this for chaining, and
     * calling a setter twice keeps the last value.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder commentsModule(CommentsModule commentsModule) {
      this.commentsModule = Preconditions.checkNotNull(commentsModule);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder configuration(app.config2.AppComponent configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    public Builder userComponent(app.di.auth.AuthComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    public Builder authComponent(AuthComponent authComponent) {
      this.authComponent = Preconditions.checkNotNull(authComponent);
      return this;
    }

    public Builder navigationComponent(ResultProvider navigationComponent) {
      this.navigationComponent = Preconditions.checkNotNull(navigationComponent);
      return this;
    }

    public Builder spotlightSessionComponent(app.di.AppComponent spotlightSessionComponent) {
      this.spotlightSessionComponent = Preconditions.checkNotNull(spotlightSessionComponent);
      return this;
    }

    /**
     * The checks run in field order and each throws IllegalStateException naming the missing
     * class. With several slots unset, CoreComponent is reported first, then CommentsModule, and
     * so on. The implementation is created only when all eight pass.
     */
    public CommentsFragmentInjector build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(commentsModule, CommentsModule.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(configuration, app.config2.AppComponent.class);
      Preconditions.checkBuilderRequirement(userComponent, app.di.auth.AuthComponent.class);
      Preconditions.checkBuilderRequirement(authComponent, AuthComponent.class);
      Preconditions.checkBuilderRequirement(navigationComponent, ResultProvider.class);
      Preconditions.checkBuilderRequirement(spotlightSessionComponent, app.di.AppComponent.class);
      return new CommentsComponentImpl(this);
    }
  }

  /**
   * Keeps only the core component, for inject(), and the finished factory provider; everything
   * else lives inside the provider lambdas built in the constructor.
   */
  private static final class CommentsComponentImpl implements CommentsFragmentInjector {
    private final CoreComponent coreComponent;

    /**
     * DoubleCheck keeps the first factory it creates, so every inject() on this component hands
     * out the same factory instance.
     */
    private final Provider<ViewModelFactory> commentsViewModelFactory;

    /**
     * One comments repository (the post's comments in the posts collection) serves the view model
     * and its like, unlike and write use cases. Mentions are looked up through the user service
     * the uploader screens use.
     */
    private CommentsComponentImpl(Builder b) {
      this.coreComponent = b.coreComponent;
      CommentsModule module = b.commentsModule;
      // DoubleCheck makes the repository lazy and single: the Firestore instance and posts
      // collection are read on the first get(). The like, unlike and write use case lambdas all
      // receive that same object.
      Provider<CommentRepository> repository = DoubleCheck.provider(() -> new CommentsRepositoryImpl(
          new CommentsDataSourceImpl(b.coreComponent.getFirestore(), b.coreComponent.getPostsCollection())));
      // This provider also holds one instance, so both mentions fetchers share one user service.
      // It is built on first use from the network status, the user-agent header and the session
      // repo.
      Provider<UserService> userService = DoubleCheck.provider(() -> new UploaderFragmentModule().provideUserService(
          b.networkComponent.getNetworkStatus(), b.networkComponent.getUserAgentHeader(),
          b.authComponent.getSonicSessionRepo()));
      AuthComponent auth = b.authComponent;
      // Every argument is a lambda, so nothing runs until ConfigFactory's provider calls it. The
      // checkNotNullFromComponent lambdas throw NullPointerException at that point, not in
      // build(), if an upstream component returns null. The lambdas read b's fields when called,
      // so the component keeps the builder reachable. Use cases and module-made objects are built
      // anew on each call, while repository.get() and userService.get() return their single
      // instances.
      Provider<CommentsViewModel> viewModel = ConfigFactory.create(
          module::getCardId,
          module::getSource,
          repository,
          () -> new LikeCommentUseCaseImpl(repository.get()),
          () -> new RemoveLikeCommentUseCaseImpl(repository.get()),
          () -> Preconditions.checkNotNullFromComponent(b.configuration.getTracking()),
          () -> new ClientModule().provideAnalyticsTracker(),
          () -> new DataSourceModule().provideDataSource(),
          () -> new FeatureModule().provideDefault(),
          () -> Preconditions.checkNotNullFromComponent(auth.getSonicTokenProvider()),
          () -> new MentionsFetcherImpl(userService.get()),
          () -> new MentionsSummaryFetcherImpl(userService.get()),
          () -> Preconditions.checkNotNullFromComponent(b.userComponent.getAccountComponent()),
          () -> Preconditions.checkNotNullFromComponent(auth.getGiAuthUseCase()),
          () -> Preconditions.checkNotNullFromComponent(b.navigationComponent.getNavigator()),
          () -> new WriteCommentUseCaseImpl(repository.get()),
          () -> Preconditions.checkNotNullFromComponent(b.spotlightSessionComponent.getBannedStatusUseCase()));
      // Java generics are invariant, so a Provider<CommentsViewModel> is not a
      // Provider<ViewModel>; this method reference re-types it without adding any caching.
      final Provider<ViewModel> commentsViewModel = viewModel::get;
      // The map has the single key CommentsViewModel.class, so this factory knows one view model
      // class. A new map is built on each get() of this provider.
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providers =
          () -> Collections.singletonMap(CommentsViewModel.class, commentsViewModel);
      this.commentsViewModelFactory = DoubleCheck.provider(ViewModelFactoryCreator.create(providers));
    }

    @Override
    public void inject(CommentsFragment commentsFragment) {
      // Every fragment injected by this component receives the same factory object, because the
      // provider behind it keeps its first result.
      commentsFragment.viewModelFactory = commentsViewModelFactory.get();
      // This value is read on each inject() and not cached; a null from the core component throws
      // NullPointerException here.
      commentsFragment.dynamicResources = Preconditions.checkNotNullFromComponent(coreComponent.getEnvironmentResolver());
    }
  }
}
