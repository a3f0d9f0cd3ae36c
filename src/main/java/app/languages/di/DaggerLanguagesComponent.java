/*
 * Builds a dependency graph that gives LanguagesFragment a ViewModelFactory able to create
 * LanguagesViewModel. The Builder takes four parent components, rejects null in each setter and
 * checks in build() that all four were set. The component wraps each parent accessor in a small
 * Provider and passes seven of them to LanguagesViewModel_Factory. It puts that factory in a
 * one-entry map keyed by class and hands the map to a single cached ViewModelFactory, which
 * inject() passes to the fragment.
 */
package app.languages.di;

import androidx.lifecycle.ViewModel;

import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.di5.ViewModelFactory;
import app.di5.ViewModelFactory_Factory;
import app.di6.AppComponent;
import app.language2.LanguagesViewModel;
import app.language2.LanguagesViewModel_Factory;
import app.languages.usecase.ContentLanguageListUseCase;
import app.languages.usecase.ContentLanguagesUseCase;
import app.languages.usecase.UpdateContentLanguagesUseCase;
import app.languages.usecase.UpdateVideoContentLanguageUseCase;
import app.locale3.LocaleSource;
import app.navigation.Navigator;
import auth.usecase.ObserveProfileUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.MapProviderFactory;

import com.cytario.tourmalet.languagesfeature.ui.LanguagesFragment;

import dagger.internal.Provider;

import java.util.Map;

import languagesui.LanguagesFragmentMembersInjector;

import app.locale.LocaleComponent;

public final class DaggerLanguagesComponent {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fluent builder. Each setter stores its argument after a null check, and calling a setter twice
   * keeps the last value.
   */
  public static final class Builder {
    private AppComponent featureModule;

    private LocaleComponent dataModule;

    private ResultProvider analyticsModule;

    private AuthComponent navigationModule;

    private Builder() {
    }

    public Builder featureModule(AppComponent featureModule) {
      this.featureModule = Preconditions.checkNotNull(featureModule);
      return this;
    }

    public Builder dataModule(LocaleComponent dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder analyticsModule(ResultProvider analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder navigationModule(AuthComponent navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    /**
     * Throws an IllegalStateException naming the missing class if any of the four components was
     * never set. The setters already reject null, so after these checks all four are non-null.
     */
    public LanguagesFragmentInjector build() {
      Preconditions.checkBuilderRequirement(featureModule, AppComponent.class);
      Preconditions.checkBuilderRequirement(dataModule, LocaleComponent.class);
      Preconditions.checkBuilderRequirement(analyticsModule, ResultProvider.class);
      Preconditions.checkBuilderRequirement(navigationModule, AuthComponent.class);

      return new LanguagesComponentImpl(
              featureModule, dataModule, analyticsModule, navigationModule);
    }
  }

  /**
   * Holds the wired providers for one built component. Every provider field is assigned once, in
   * initialize, during construction.
   */
  private static final class LanguagesComponentImpl implements
      LanguagesFragmentInjector {
    private final LanguagesComponentImpl self = this;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoriesProvider;

    private Provider<LanguagesViewModel> useCaseProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private LanguagesComponentImpl(
            AppComponent featureModule,
            LocaleComponent dataModule,
            ResultProvider analyticsModule,
            AuthComponent navigationModule) {
      initialize(featureModule, dataModule, analyticsModule, navigationModule);

    }

    /**
     * Each nested provider adapts one parent accessor into a Provider. get() calls the accessor on
     * every invocation without caching, and checkNotNullFromComponent throws a
     * NullPointerException if the accessor returns null.
     */
    private static final class InteractorProvider implements Provider<ContentLanguagesUseCase> {
      private final AppComponent module;

      InteractorProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public ContentLanguagesUseCase get() {
        return Preconditions.checkNotNullFromComponent(module.getAuthComponent());
      }
    }

    private Provider<ContentLanguagesUseCase> interactorProvider;

    private static final class ViewProvider implements Provider<UpdateVideoContentLanguageUseCase> {
      private final AppComponent module;

      ViewProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public UpdateVideoContentLanguageUseCase get() {
        return Preconditions.checkNotNullFromComponent(module.getNetworkComponent());
      }
    }

    private Provider<UpdateVideoContentLanguageUseCase> viewProvider;

    private static final class ContentLanguageListProvider implements Provider<ContentLanguageListUseCase> {
      private final AppComponent module;

      ContentLanguageListProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public ContentLanguageListUseCase get() {
        return Preconditions.checkNotNullFromComponent(module.getAnalyticsComponent());
      }
    }

    private Provider<ContentLanguageListUseCase> contentLanguageListProvider;

    private static final class UpdateContentLanguagesProvider implements Provider<UpdateContentLanguagesUseCase> {
      private final AppComponent module;

      UpdateContentLanguagesProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public UpdateContentLanguagesUseCase get() {
        return Preconditions.checkNotNullFromComponent(module.getStorageComponent());
      }
    }

    private Provider<UpdateContentLanguagesUseCase> updateContentLanguagesProvider;

    /**
     * Unlike the four providers above, which read from the AppComponent passed as featureModule,
     * this one reads from the AuthComponent passed as navigationModule.
     */
    private static final class SettingsProvider implements Provider<ObserveProfileUseCase> {
      private final AuthComponent module;

      SettingsProvider(AuthComponent module) {
        this.module = module;
      }

      @Override
      public ObserveProfileUseCase get() {
        return Preconditions.checkNotNullFromComponent(module.getSonicAuthUseCase());
      }
    }

    private Provider<ObserveProfileUseCase> settingsProvider;

    /**
     * Gets the Navigator from the ResultProvider that was passed as analyticsModule.
     */
    private static final class TrackerProvider implements Provider<Navigator> {
      private final ResultProvider module;

      TrackerProvider(ResultProvider module) {
        this.module = module;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(module.getNavigator());
      }
    }

    private Provider<Navigator> trackerProvider;

    /**
     * Gets the LocaleSource from the LocaleComponent that was passed as dataModule.
     */
    private static final class LocaleSourceProvider implements Provider<LocaleSource> {
      private final LocaleComponent module;

      LocaleSourceProvider(LocaleComponent module) {
        this.module = module;
      }

      @Override
      public LocaleSource get() {
        return Preconditions.checkNotNullFromComponent(module.localeSource());
      }
    }

    private Provider<LocaleSource> localeSourceProvider;

    /**
     * Order matters. The seven parent providers must be assigned before
     * LanguagesViewModel_Factory.create receives them, and the map must exist before
     * ViewModelFactory_Factory wraps it. Moving a step earlier would pass a null field along.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
            final AppComponent featureModule,
            final LocaleComponent dataModule,
            final ResultProvider analyticsModule,
            final AuthComponent navigationModule) {
      this.interactorProvider = new InteractorProvider(featureModule);
      this.viewProvider = new ViewProvider(featureModule);
      this.contentLanguageListProvider = new ContentLanguageListProvider(featureModule);
      this.updateContentLanguagesProvider = new UpdateContentLanguagesProvider(featureModule);
      this.trackerProvider = new TrackerProvider(analyticsModule);
      this.settingsProvider = new SettingsProvider(navigationModule);
      this.localeSourceProvider = new LocaleSourceProvider(dataModule);
      // Not wrapped in DoubleCheck, unlike viewModelFactoryProvider below, so no single
      // LanguagesViewModel instance is cached at this level.
      this.useCaseProvider = LanguagesViewModel_Factory.create(trackerProvider, interactorProvider, viewProvider, contentLanguageListProvider, updateContentLanguagesProvider, settingsProvider, localeSourceProvider);
      // The map has one entry, LanguagesViewModel keyed by its class. The raw cast widens its
      // provider to Provider<ViewModel>, which is why unchecked warnings are suppressed.
      this.viewModelFactoriesProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(LanguagesViewModel.class, (Provider) useCaseProvider).build();
      // DoubleCheck makes the first get() create the ViewModelFactory, and every later get() on
      // this component returns that same instance. The lazy creation is thread-safe.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelFactoriesProvider));
    }

    /**
     * Passes the fragment on to injectLanguagesFragment.
     */
    @Override
    public void inject(LanguagesFragment languagesFragment) {
      injectLanguagesFragment(languagesFragment);
    }


    /**
     * Gets the cached factory and hands it, with the fragment, to
     * LanguagesFragmentMembersInjector.injectViewModelFactory. Returns the same fragment instance.
     */
    private LanguagesFragment injectLanguagesFragment(LanguagesFragment instance) {
      LanguagesFragmentMembersInjector.injectViewModelFactory(instance, LanguagesComponentImpl.this.viewModelFactoryProvider.get());
      return instance;
    }

  }
}
