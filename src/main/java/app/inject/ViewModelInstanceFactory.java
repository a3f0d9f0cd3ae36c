/*
 * Dagger factory for the ViewModel built by LoginModule.createLoginViewModel from seven
 * dependencies, each held as a Provider. The constructor and create() only store the module and
 * the providers, and nothing is resolved until get(). get() fetches one instance from each
 * provider and hands them to the static provideViewModel. provideViewModel can also be called
 * directly with ready instances, and it rejects a null ViewModel from the module with a
 * NullPointerException.
 */
package app.inject;

import app.login.ActionEffectSource;

import app.analytics.AuthAnalytics;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import social.login.EmailExtractor;

import javax.inject.Provider;

import auth.usecase.FirebaseIdStatusProvider;
import auth.usecase.GetFirebaseIdUseCase;

import app.navigation.Navigator;

import app.terms.TermsUrlsUseCase;

public final class ViewModelInstanceFactory implements Factory<ViewModel> {
  private final LoginModule module;

  private final Provider<ActionEffectSource> actionEffectSource;

  private final Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider;

  private final Provider<EmailExtractor> emailExtractor;

  private final Provider<GetFirebaseIdUseCase> getFirebaseIdUseCase;

  private final Provider<AuthAnalytics> analytics;

  private final Provider<TermsUrlsUseCase> termsUrlsUseCase;

  private final Provider<Navigator> navigator;

  /**
   * Storing providers rather than instances delays building the dependencies until get(), and each
   * get() uses whatever the providers return at that moment.
   */
  public ViewModelInstanceFactory(
      LoginModule module,
      Provider<ActionEffectSource> actionEffectSource,
      Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider,
      Provider<EmailExtractor> emailExtractor,
      Provider<GetFirebaseIdUseCase> getFirebaseIdUseCase,
      Provider<AuthAnalytics> analytics,
      Provider<TermsUrlsUseCase> termsUrlsUseCase,
      Provider<Navigator> navigator) {
    this.module = module;
    this.actionEffectSource = actionEffectSource;
    this.firebaseIdStatusProvider = firebaseIdStatusProvider;
    this.emailExtractor = emailExtractor;
    this.getFirebaseIdUseCase = getFirebaseIdUseCase;
    this.analytics = analytics;
    this.termsUrlsUseCase = termsUrlsUseCase;
    this.navigator = navigator;
  }

  @Override
  public ViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in parameter
    // order, once each per get(). Each call builds a ViewModel from a single set of dependency
    // instances, and no ViewModel is cached here.
    return provideViewModel(module, actionEffectSource.get(), firebaseIdStatusProvider.get(), emailExtractor.get(), getFirebaseIdUseCase.get(), analytics.get(), termsUrlsUseCase.get(), navigator.get());
  }

  public static ViewModelInstanceFactory create(
      LoginModule module,
      Provider<ActionEffectSource> actionEffectSource,
      Provider<FirebaseIdStatusProvider> firebaseIdStatusProvider,
      Provider<EmailExtractor> emailExtractor,
      Provider<GetFirebaseIdUseCase> getFirebaseIdUseCase,
      Provider<AuthAnalytics> analytics,
      Provider<TermsUrlsUseCase> termsUrlsUseCase,
      Provider<Navigator> navigator) {
    return new ViewModelInstanceFactory(module, actionEffectSource, firebaseIdStatusProvider, emailExtractor, getFirebaseIdUseCase, analytics, termsUrlsUseCase, navigator);
  }

  public static ViewModel provideViewModel(LoginModule instance,
      ActionEffectSource actionEffectSource, FirebaseIdStatusProvider firebaseIdStatusProvider,
      EmailExtractor emailExtractor, GetFirebaseIdUseCase getFirebaseIdUseCase, AuthAnalytics analytics,
      TermsUrlsUseCase termsUrlsUseCase, Navigator navigator) {
    // The argument order must match createLoginViewModel's parameter list. The module, not this
    // class, decides how the dependencies are combined.
    return Preconditions.checkNotNullFromProvides(instance.createLoginViewModel(actionEffectSource, firebaseIdStatusProvider, emailExtractor, getFirebaseIdUseCase, analytics, termsUrlsUseCase, navigator));
  }
}
