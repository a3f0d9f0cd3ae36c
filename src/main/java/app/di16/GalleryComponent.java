/*
 * Builds the injector for GalleryFragment. The builder requires an AppComponent from app.di and an
 * AuthComponent, and defaults ClientModule and FeedRepositoryModule. The component chains a feed
 * card repository and a credentials use case into GetGalleryUseCase and GalleryViewModel, behind a
 * memoized ViewModelFactory. Injection sets that factory plus a card store and an analytics
 * tracker taken from the two modules.
 */
package app.di16;

import androidx.lifecycle.ViewModel;

import app.auth.injection.AuthComponent;
import app.di.AppComponent;
import app.di3.ClientModule;
import app.di5.ViewModelFactory;
import app.di5.ViewModelFactoryCreator;
import app.feed.data.FeedCardRepository;
import app.feed.repository.FeedRepositoryModule;
import app.feed.usecase.GetGalleryUseCase;
import auth.usecase.GetFirebaseAuthCredentialsUseCase;
import com.cytario.tourmalet.socialfeature.ui.view.GalleryFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import feed.viewmodel.GalleryViewModel;

import java.util.Map;

public final class GalleryComponent {
  public static GalleryComponentBuilder newBuilder() {
    return new GalleryComponentBuilder();
  }

  /**
   * The AppComponent here comes from app.di, not from app.config2 as in the sibling components;
   * setGalleryModule is its setter.
   */
  public static final class GalleryComponentBuilder {
    private AppComponent feedComponent;

    private AuthComponent dataModule;

    private ClientModule clientModule;

    private FeedRepositoryModule feedRepositoryModule;

    private GalleryComponentBuilder() {
    }

    public GalleryComponentBuilder setGalleryModule(AppComponent feedComponent) {
      this.feedComponent = Preconditions.checkNotNull(feedComponent);
      return this;
    }

    public GalleryComponentBuilder setDataModule(AuthComponent authComponent) {
      this.dataModule = Preconditions.checkNotNull(authComponent);
      return this;
    }

    /**
     * Both modules are created on the first build and kept, so later builds from this builder
     * reuse them. The two parent components have no default and throw IllegalStateException if
     * unset.
     */
    public GalleryFragmentInjector build() {
      if (clientModule == null) {
        this.clientModule = new ClientModule();
      }
      if (feedRepositoryModule == null) {
        this.feedRepositoryModule = new FeedRepositoryModule();
      }
      Preconditions.checkBuilderRequirement(dataModule, AuthComponent.class);
      Preconditions.checkBuilderRequirement(feedComponent, AppComponent.class);
      return new GalleryComponentImpl(clientModule, feedRepositoryModule, dataModule, feedComponent);
    }
  }

  /**
   * appModule holds the ClientModule and galleryModule the FeedRepositoryModule. Both are read on
   * every injection, not during provider setup.
   */
  private static final class GalleryComponentImpl implements GalleryFragmentInjector {
    private final ClientModule appModule;

    private final FeedRepositoryModule galleryModule;

    private final GalleryComponentImpl self = this;

    private javax.inject.Provider<FeedCardRepository> feedCardRepositoryProvider;

    private javax.inject.Provider<GetFirebaseAuthCredentialsUseCase> getFirebaseAuthCredentialsUseCaseProvider;

    private javax.inject.Provider<GetGalleryUseCase> getGalleryUseCaseProvider;

    private javax.inject.Provider<GalleryViewModel> galleryViewModelProvider;

    private javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providers;

    private javax.inject.Provider<ViewModelFactory> galleryViewModelFactory;

    /**
     * The feed card and credentials sources must be assigned before the gallery use case
     * reads them. The view model, the map and the factory follow in dependency order.
     */
    private void initialize(final ClientModule appModule, final FeedRepositoryModule galleryModule,
        final AuthComponent dataModule, final AppComponent feedComponent) {
      this.feedCardRepositoryProvider = new FeedCardRepositoryProvider(feedComponent);
      // The credentials use case is taken from AuthComponent.getSelteviaConfigUseCase().
      this.getFirebaseAuthCredentialsUseCaseProvider = new FirebaseAuthCredentialsSource(dataModule);
      // Each gallery use case gets fresh lookups of the repository and the credentials use case. A
      // null from either parent throws NullPointerException.
      this.getGalleryUseCaseProvider = () -> new GetGalleryUseCase(feedCardRepositoryProvider.get(), getFirebaseAuthCredentialsUseCaseProvider.get());
      this.galleryViewModelProvider = () -> new GalleryViewModel(getGalleryUseCaseProvider.get());
      // This bound method reference captures the current value of galleryViewModelProvider, so
      // that field must already be assigned or this line throws NullPointerException.
      final javax.inject.Provider<ViewModel> galleryViewModel = galleryViewModelProvider::get;
      this.providers = () -> java.util.Collections.singletonMap(GalleryViewModel.class, galleryViewModel);
      // The factory is created once, on the first injection, and shared by every GalleryFragment
      // this component injects.
      this.galleryViewModelFactory = DoubleCheck.provider(ViewModelFactoryCreator.create(providers));
    }

    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      instance.viewModelFactory = galleryViewModelFactory.get();
      // The card store and the tracker are requested from the modules on each injection; whether
      // they are new objects depends on those modules.
      instance.galleryViewState = galleryModule.provideCardStore();
      instance.feedAnalytics = appModule.provideAnalyticsTracker();
      return instance;
    }

    @Override
    public void inject(GalleryFragment feedFragment) {
      injectGalleryFragment(feedFragment);
    }

    /**
     * Fields are set before initialize, but initialize reads only its parameters, so this order
     * does not affect the providers.
     */
    private GalleryComponentImpl(ClientModule appModule, FeedRepositoryModule galleryModule,
        AuthComponent dataModule, AppComponent feedComponent) {
      this.galleryModule = galleryModule;
      this.appModule = appModule;
      initialize(appModule, galleryModule, dataModule, feedComponent);
    }

    private static final class FeedCardRepositoryProvider implements javax.inject.Provider<FeedCardRepository> {
      private final AppComponent feedComponent;

      FeedCardRepositoryProvider(AppComponent feedComponent) {
        this.feedComponent = feedComponent;
      }

      @Override
      public FeedCardRepository get() {
        return Preconditions.checkNotNullFromComponent(feedComponent.getFeedCardRepository());
      }
    }

    private static final class FirebaseAuthCredentialsSource implements javax.inject.Provider<GetFirebaseAuthCredentialsUseCase> {
      private final AuthComponent authComponent;

      FirebaseAuthCredentialsSource(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public GetFirebaseAuthCredentialsUseCase get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getSelteviaConfigUseCase());
      }
    }
  }
}
