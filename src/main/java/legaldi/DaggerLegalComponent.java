/*
 * Builds the legal section's objects from three parent components set on a builder. inject gives a
 * LegalSectionFragment the configuration component's tracking object and a view-model factory. The
 * factory's only entry creates LegalSectionViewModel from the navigator, the auth component's
 * token provider and event source, a new session and the tracking object. Nothing is cached: each
 * inject call makes a new factory, and each view-model request builds a new view model.
 */
package legaldi;

import androidx.lifecycle.ViewModel;

import com.cytario.tourmalet.legalfeature.ui.fragments.LegalSectionFragment;

import java.util.Collections;
import java.util.Map;

import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.config2.AppComponent;
import app.legal.LegalSectionViewModel;
import app.session4.SessionProvider;
import app.session4.ViewModelFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hand-written graph of LegalComponent: the auth, navigation and configuration components it
 * depends on give LegalSectionViewModel's parameters; the fragment gets the remote config and a
 * view-model factory that builds LegalSectionViewModel.
 */
public final class DaggerLegalComponent implements LegalComponent {
  private final AuthComponent authComponent;

  private final ResultProvider navigation;

  private final AppComponent configuration;

  private DaggerLegalComponent(AuthComponent authComponent, ResultProvider navigation,
      AppComponent configuration) {
    this.authComponent = authComponent;
    this.navigation = navigation;
    this.configuration = configuration;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call asks the parent components again and creates a new session.
   * checkNotNullFromComponent throws NullPointerException if a component returns null for any of
   * these dependencies.
   */
  private LegalSectionViewModel legalSectionViewModel() {
    return new LegalSectionViewModel(
        navigation.getNavigator(),
        Preconditions.checkNotNullFromComponent(authComponent.getSonicTokenProvider()),
        Preconditions.checkNotNullFromComponent(authComponent.getAuthEventSource()),
        new SessionProvider().createSession(),
        Preconditions.checkNotNullFromComponent(configuration.getTracking()));
  }

  private ViewModelFactory viewModelFactory() {
    // The key is the class the factory is asked for. A method reference is stored rather than a
    // view model, so the view model is built only when that provider is called.
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels =
        Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
            LegalSectionViewModel.class, this::legalSectionViewModel);
    return new ViewModelFactory(viewModels);
  }

  @Override
  public void inject(LegalSectionFragment fragment) {
    // Both fields are set on every call, so injecting the same fragment twice replaces them with
    // new objects.
    fragment.dependency = Preconditions.checkNotNullFromComponent(configuration.getTracking());
    fragment.viewModelFactory = viewModelFactory();
  }

  public static final class Builder {
    private AuthComponent authComponent;

    private ResultProvider navigation;

    private AppComponent configuration;

    private Builder() {
    }

    public Builder authComponent(AuthComponent authComponent) {
      // The setters reject null at once with NullPointerException. build rejects a setter that was
      // never called.
      this.authComponent = Preconditions.checkNotNull(authComponent);
      return this;
    }

    public Builder navigation(ResultProvider navigation) {
      this.navigation = Preconditions.checkNotNull(navigation);
      return this;
    }

    public Builder configuration(AppComponent configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    /**
     * Checks run in this order, so with nothing set the IllegalStateException names AuthComponent.
     */
    public LegalComponent build() {
      Preconditions.checkBuilderRequirement(authComponent, AuthComponent.class);
      Preconditions.checkBuilderRequirement(navigation, ResultProvider.class);
      Preconditions.checkBuilderRequirement(configuration, AppComponent.class);
      return new DaggerLegalComponent(authComponent, navigation, configuration);
    }
  }
}
