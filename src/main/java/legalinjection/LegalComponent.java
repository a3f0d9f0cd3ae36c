/*
 * Supplies a CCPASectionFragment's members from a configuration component and a consent component
 * held for the component's lifetime. inject passes the consent manager, a newly created session
 * and the tracking object to the injector's three setters. Both parent components must be set on
 * the builder before build.
 */
package legalinjection;

import app.config2.AppComponent;
import app.consent.di.ConsentComponent;
import app.inject.legal.CCPASectionFragmentInjector;
import app.session4.SessionProvider;
import com.cytario.tourmalet.legalfeature.ui.fragments.CCPASectionFragment;
import dagger.internal.Preconditions;

/**
 * Graph of the CCPA section: the consent component gives the preference-center launcher, the
 * configuration component the remote config, and links are logged through a new link opener.
 */
public final class LegalComponent {
  private final AppComponent configuration;

  private final ConsentComponent consentComponent;

  private LegalComponent(AppComponent configuration, ConsentComponent consentComponent) {
    this.configuration = configuration;
    this.consentComponent = consentComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(CCPASectionFragment fragment) {
    // All three values are fetched anew on each inject call. The consent manager and the tracking
    // object throw NullPointerException if their component returns null, and a fresh session is
    // created each time.
    CCPASectionFragmentInjector.setTracker(fragment, Preconditions.checkNotNullFromComponent(consentComponent.getConsentManager()));
    CCPASectionFragmentInjector.setSettings(fragment, new SessionProvider().createSession());
    CCPASectionFragmentInjector.setAnalytics(fragment, Preconditions.checkNotNullFromComponent(configuration.getTracking()));
  }

  public static final class Builder {
    private AppComponent configuration;

    private ConsentComponent consentComponent;

    private Builder() {
    }

    public Builder configuration(AppComponent configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    public Builder consentComponent(ConsentComponent consentComponent) {
      this.consentComponent = Preconditions.checkNotNull(consentComponent);
      return this;
    }

    /**
     * configuration is checked first, so when neither component was set the error names
     * AppComponent.
     */
    public LegalComponent build() {
      Preconditions.checkBuilderRequirement(configuration, AppComponent.class);
      Preconditions.checkBuilderRequirement(consentComponent, ConsentComponent.class);
      return new LegalComponent(configuration, consentComponent);
    }
  }
}
