/*
 * Builds ContentFiltersFragment's dependencies. The builder collects four parent objects. The
 * component turns two of them into a lazy chain: Firestore collection and remote config parser,
 * then data source, filter repository, use case and finally ContentFiltersViewModel. None of that
 * chain runs until the cached ViewModelFactory asks for a view model, so building the component
 * does no Firestore work. Each inject call gives the fragment a new AnalyticsTracker and the one
 * factory instance this component holds.
 */
package app.di16;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.auth.injection.AuthComponent;
import app.collectionfilter.UserFilterRepositoryImpl;
import app.config2.AppComponent;
import app.di5.CoreComponent;
import app.di5.ViewModelFactory;
import app.di5.ViewModelFactoryCreator;
import app.inject.api.GetContentFiltersUseCaseImpl;
import com.cytario.tourmalet.base.analytics.AnalyticsTracker;
import com.cytario.tourmalet.socialfeature.ui.view.ContentFiltersFragment;
import config.remote.RemoteConfigParser;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import feed.viewmodel.ContentFiltersViewModel;
import lorvira.LorviRaDataSourceImpl;

import java.util.Map;

public final class ContentFiltersComponent {
  /**
   * Each call returns a new builder with no shared state, so every component built gets its own
   * cached view model factory.
   */
  public static ContentFiltersFragmentInjector.ContentFiltersInjectorBuilder newBuilder() {
    return new ContentFiltersComponentBuilder();
  }

  private static final class ContentFiltersComponentBuilder implements ContentFiltersFragmentInjector.ContentFiltersInjectorBuilder {
    private Context context;

    private AppComponent appModule;

    private CoreComponent networkModule;

    private AuthComponent dataModule;

    /**
     * Throws IllegalStateException for the first unset input, checked in the order Context,
     * AppComponent, CoreComponent, AuthComponent. Calling build twice gives two independent
     * components over the same inputs.
     */
    @Override
    public ContentFiltersFragmentInjector build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, CoreComponent.class);
      Preconditions.checkBuilderRequirement(dataModule, AuthComponent.class);
      return new ContentFiltersComponentImpl(networkModule, dataModule, appModule, context);
    }

    /**
     * Like the other three setters, this rejects null at once with NullPointerException rather
     * than waiting for build, and returns this so calls can be chained in any order.
     */
    @Override
    public ContentFiltersComponentBuilder authComponent(AuthComponent authComponent) {
      this.dataModule = Preconditions.checkNotNull(authComponent);
      return this;
    }

    @Override
    public ContentFiltersComponentBuilder coreComponent(CoreComponent coreComponent) {
      this.networkModule = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    @Override
    public ContentFiltersComponentBuilder appComponent(AppComponent appComponent) {
      this.appModule = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ContentFiltersComponentBuilder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }

  private static final class ContentFiltersComponentImpl implements ContentFiltersFragmentInjector {
    private final Context context;

    private final ContentFiltersComponentImpl self = this;

    private javax.inject.Provider<com.google.firebase.firestore.CollectionReference> firestoreProvider;

    private javax.inject.Provider<RemoteConfigParser> filterRepositoryProvider;

    private javax.inject.Provider<LorviRaDataSourceImpl> lorviRaDataSourceProvider;

    private javax.inject.Provider<UserFilterRepositoryImpl> userFilterRepositoryProvider;

    private javax.inject.Provider<GetContentFiltersUseCaseImpl> getContentFiltersUseCaseProvider;

    private javax.inject.Provider<ContentFiltersViewModel> contentFiltersViewModelProvider;

    private javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providers;

    private javax.inject.Provider<ViewModelFactory> viewModelFactory;

    /**
     * Runs on every injection: a new event tracker for the fragment.
     */
    private AnalyticsTracker createRequestHelper() {
      return new AnalyticsTracker();
    }

    /**
     * The lambdas read the provider fields through this when invoked, so the order of those
     * assignments is free. The bound method reference, however, reads
     * contentFiltersViewModelProvider when it is created and throws NullPointerException if that
     * field is still null. The factory call also takes providers' value as it stands.
     */
    private void initialize(final CoreComponent networkModule,
        final AuthComponent dataModule, final AppComponent appModule, final Context context) {
      this.firestoreProvider = new FirestoreProvider(dataModule);
      this.filterRepositoryProvider = new FilterRepositoryProvider(appModule);
      this.lorviRaDataSourceProvider = () -> new LorviRaDataSourceImpl(firestoreProvider.get(), filterRepositoryProvider.get());
      this.userFilterRepositoryProvider = () -> new UserFilterRepositoryImpl(lorviRaDataSourceProvider.get());
      this.getContentFiltersUseCaseProvider = () -> new GetContentFiltersUseCaseImpl(userFilterRepositoryProvider.get());
      // One view model request calls userFilterRepositoryProvider twice, once inside the use case
      // and once directly. The view model and its use case therefore get two separate
      // repositories, each with its own data source and its own Firestore and parser lookups.
      this.contentFiltersViewModelProvider = () -> new ContentFiltersViewModel(getContentFiltersUseCaseProvider.get(), userFilterRepositoryProvider.get());
      // Adapts the typed provider to Provider<ViewModel>, which the map's value type needs because
      // generic Provider types are invariant.
      final javax.inject.Provider<ViewModel> contentFiltersViewModel = contentFiltersViewModelProvider::get;
      // Each call returns a new immutable map with one entry, keyed by
      // ContentFiltersViewModel.class.
      this.providers = () -> java.util.Collections.singletonMap(ContentFiltersViewModel.class, contentFiltersViewModel);
      // DoubleCheck memoizes, so the factory is created on the first injection and that same
      // instance goes to every later fragment this component injects.
      this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryCreator.create(providers));
    }

    private ContentFiltersFragment injectContentFiltersFragment(
        ContentFiltersFragment instance) {
      instance.setCustomEvents(createRequestHelper());
      // Unlike the tracker set just above, this is the same object for every fragment injected
      // here.
      instance.setViewModelFactory(viewModelFactory.get());
      return instance;
    }

    @Override
    public void inject(ContentFiltersFragment feedFragment) {
      injectContentFiltersFragment(feedFragment);
    }

    private ContentFiltersComponentImpl(CoreComponent networkModule,
        AuthComponent dataModule, AppComponent appModule, Context context) {
      this.context = context;
      initialize(networkModule, dataModule, appModule, context);
    }

    /**
     * Asks AuthComponent for the collection on every get instead of caching it. A null result
     * throws NullPointerException rather than passing null down the chain.
     */
    private static final class FirestoreProvider implements javax.inject.Provider<com.google.firebase.firestore.CollectionReference> {
      private final AuthComponent authComponent;

      FirestoreProvider(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public com.google.firebase.firestore.CollectionReference get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getFirestore());
      }
    }

    /**
     * Same pattern for the parser, read from AppComponent.getRemote() on every get.
     */
    private static final class FilterRepositoryProvider implements javax.inject.Provider<RemoteConfigParser> {
      private final AppComponent appComponent;

      FilterRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigParser get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemote());
      }
    }
  }
}
