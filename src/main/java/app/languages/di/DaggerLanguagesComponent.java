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

import binding.CachingProvider;
import binding.Checks;
import binding.ProviderMap;

import com.cytario.tourmalet.languagesfeature.ui.LanguagesFragment;

import inject.InstanceProvider;

import java.util.Map;

import languagesui.LanguagesFragmentMembersInjector;

import localization.LocaleComponent;

/**
 * Builds the injector for LanguagesFragment from four parent components, all of which must be
 * supplied before build().
 */
public final class DaggerLanguagesComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Field names do not follow the types: featureModule holds the AppComponent, dataModule the
     * LocaleComponent, analyticsModule the ResultProvider and navigationModule the AuthComponent.
     * Go by the types.
     */
    private AppComponent featureModule;

    private LocaleComponent dataModule;

    private ResultProvider analyticsModule;

    private AuthComponent navigationModule;

    private Builder() {
    }

    public Builder featureModule(AppComponent featureModule) {
      this.featureModule = Checks.requireNonNull(featureModule);
      return this;
    }

    public Builder dataModule(LocaleComponent dataModule) {
      this.dataModule = Checks.requireNonNull(dataModule);
      return this;
    }

    public Builder analyticsModule(ResultProvider analyticsModule) {
      this.analyticsModule = Checks.requireNonNull(analyticsModule);
      return this;
    }

    public Builder navigationModule(AuthComponent navigationModule) {
      this.navigationModule = Checks.requireNonNull(navigationModule);
      return this;
    }

    /**
     * All four setters must have been called; the checks run before any provider is created.
     */
    public LanguagesFragmentInjector build() {
      Checks.requireSet(featureModule, AppComponent.class);
      Checks.requireSet(dataModule, LocaleComponent.class);
      Checks.requireSet(analyticsModule, ResultProvider.class);
      Checks.requireSet(navigationModule, AuthComponent.class);

      return new LanguagesComponentImpl(
              featureModule, dataModule, analyticsModule, navigationModule);
    }
  }

  /**
   * The wrapper providers below call into their parent component on every get() and keep nothing
   * themselves, so the parent decides whether a use case is shared or new.
   */
  private static final class LanguagesComponentImpl implements
      LanguagesFragmentInjector {
    private final LanguagesComponentImpl self = this;

    private InstanceProvider<Map<Class<? extends ViewModel>, InstanceProvider<ViewModel>>> viewModelFactoriesProvider;

    private InstanceProvider<LanguagesViewModel> useCaseProvider;

    private InstanceProvider<ViewModelFactory> viewModelFactoryProvider;

    private LanguagesComponentImpl(
            AppComponent featureModule,
            LocaleComponent dataModule,
            ResultProvider analyticsModule,
            AuthComponent navigationModule) {
      initialize(featureModule, dataModule, analyticsModule, navigationModule);

    }

    private static final class InteractorProvider implements InstanceProvider<ContentLanguagesUseCase> {
      private final AppComponent module;

      InteractorProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public ContentLanguagesUseCase get() {
        return Checks.requireProvided(module.contentLanguagesUseCase());
      }
    }

    private InstanceProvider<ContentLanguagesUseCase> interactorProvider;

    private static final class ViewProvider implements InstanceProvider<UpdateVideoContentLanguageUseCase> {
      private final AppComponent module;

      ViewProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public UpdateVideoContentLanguageUseCase get() {
        return Checks.requireProvided(module.updateVideoContentLanguageUseCase());
      }
    }

    private InstanceProvider<UpdateVideoContentLanguageUseCase> viewProvider;

    private static final class ContentLanguageListProvider implements InstanceProvider<ContentLanguageListUseCase> {
      private final AppComponent module;

      ContentLanguageListProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public ContentLanguageListUseCase get() {
        return Checks.requireProvided(module.contentLanguageListUseCase());
      }
    }

    private InstanceProvider<ContentLanguageListUseCase> contentLanguageListProvider;

    private static final class UpdateContentLanguagesProvider implements InstanceProvider<UpdateContentLanguagesUseCase> {
      private final AppComponent module;

      UpdateContentLanguagesProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public UpdateContentLanguagesUseCase get() {
        return Checks.requireProvided(module.updateContentLanguagesUseCase());
      }
    }

    private InstanceProvider<UpdateContentLanguagesUseCase> updateContentLanguagesProvider;

    private static final class SettingsProvider implements InstanceProvider<ObserveProfileUseCase> {
      private final AuthComponent module;

      SettingsProvider(AuthComponent module) {
        this.module = module;
      }

      @Override
      public ObserveProfileUseCase get() {
        // ObserveProfileUseCase comes from getSonicAuthUseCase() on the AuthComponent, whatever
        // the provider's name.
        return Checks.requireProvided(module.getSonicAuthUseCase());
      }
    }

    private InstanceProvider<ObserveProfileUseCase> settingsProvider;

    private static final class TrackerProvider implements InstanceProvider<Navigator> {
      private final ResultProvider module;

      TrackerProvider(ResultProvider module) {
        this.module = module;
      }

      @Override
      public Navigator get() {
        // Navigator is read from the ResultProvider passed in as analyticsModule.
        return Checks.requireProvided(module.navigator());
      }
    }

    private InstanceProvider<Navigator> trackerProvider;

    private static final class LocaleSourceProvider implements InstanceProvider<LocaleSource> {
      private final LocaleComponent module;

      LocaleSourceProvider(LocaleComponent module) {
        this.module = module;
      }

      @Override
      public LocaleSource get() {
        return Checks.requireProvided(module.localeSource());
      }
    }

    private InstanceProvider<LocaleSource> localeSourceProvider;

    /**
     * Order matters. The seven leaf providers must be assigned before
     * LanguagesViewModel_Factory.create reads the fields, and the map must exist before
     * ViewModelFactory is built. Reordering would hand null providers downstream.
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
      this.useCaseProvider = LanguagesViewModel_Factory.create(trackerProvider, interactorProvider, viewProvider, contentLanguageListProvider, updateContentLanguagesProvider, settingsProvider, localeSourceProvider);
      // The map has one entry, LanguagesViewModel keyed by its class. The raw cast widens its
      // provider to InstanceProvider<ViewModel>, which is why unchecked warnings are suppressed.
      this.viewModelFactoriesProvider = ProviderMap.builder(1).put(LanguagesViewModel.class, (InstanceProvider) useCaseProvider).build();
      this.viewModelFactoryProvider = CachingProvider.wrap(ViewModelFactory_Factory.create(viewModelFactoriesProvider));
    }

    @Override
    public void injectInto(LanguagesFragment languagesFragment) {
      injectLanguagesFragment(languagesFragment);
    }


    /**
     * Sets only the view-model factory and returns the same instance.
     */
    private LanguagesFragment injectLanguagesFragment(LanguagesFragment instance) {
      LanguagesFragmentMembersInjector.injectViewModelFactory(instance, LanguagesComponentImpl.this.viewModelFactoryProvider.get());
      return instance;
    }

  }
}
