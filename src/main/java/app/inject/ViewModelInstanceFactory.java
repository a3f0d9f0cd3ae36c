package app.inject;

import app.login.ActionEffectSource;

import analytics.Analytics;

import androidx.lifecycle.ViewModel;

import dn0.d_2;
import dn0.g_2;

import social.login.EmailExtractor;

import eo0.a_2;

import auth.usecase.FirebaseIdStatusProvider;
import firebaseid.GetFirebaseIdUseCase;

import app.navigation.Navigator;

import app.terms.TermsUrlsUseCase;

/**
 * Builds the login ViewModel from LoginModule and resolves each dependency provider only when
 * get() is called.
 */
public final class ViewModelInstanceFactory implements d_2<ViewModel> {
  private final LoginModule module;

  private final a_2<ActionEffectSource> actionEffectSource;

  private final a_2<FirebaseIdStatusProvider> firebaseIdStatusProvider;

  private final a_2<EmailExtractor> emailExtractor;

  private final a_2<GetFirebaseIdUseCase> getFirebaseIdUseCase;

  private final a_2<Analytics> analytics;

  private final a_2<TermsUrlsUseCase> termsUrlsUseCase;

  private final a_2<Navigator> navigator;

  /**
   * The providers are stored but not called, so constructing this factory creates none of the
   * dependencies.
   */
  public ViewModelInstanceFactory(
      LoginModule module,
      a_2<ActionEffectSource> actionEffectSource,
      a_2<FirebaseIdStatusProvider> firebaseIdStatusProvider,
      a_2<EmailExtractor> emailExtractor,
      a_2<GetFirebaseIdUseCase> getFirebaseIdUseCase,
      a_2<Analytics> analytics,
      a_2<TermsUrlsUseCase> termsUrlsUseCase,
      a_2<Navigator> navigator) {
    this.module = module;
    this.actionEffectSource = actionEffectSource;
    this.firebaseIdStatusProvider = firebaseIdStatusProvider;
    this.emailExtractor = emailExtractor;
    this.getFirebaseIdUseCase = getFirebaseIdUseCase;
    this.analytics = analytics;
    this.termsUrlsUseCase = termsUrlsUseCase;
    this.navigator = navigator;
  }

  /**
   * Each call resolves all seven providers again in parameter order and asks the module for a new
   * view model. Nothing is cached here.
   */
  @Override
  public ViewModel get() {
    return provideViewModel(module, actionEffectSource.get(), firebaseIdStatusProvider.get(), emailExtractor.get(), getFirebaseIdUseCase.get(), analytics.get(), termsUrlsUseCase.get(), navigator.get());
  }

  public static ViewModelInstanceFactory create(
      LoginModule module,
      a_2<ActionEffectSource> actionEffectSource,
      a_2<FirebaseIdStatusProvider> firebaseIdStatusProvider,
      a_2<EmailExtractor> emailExtractor,
      a_2<GetFirebaseIdUseCase> getFirebaseIdUseCase,
      a_2<Analytics> analytics,
      a_2<TermsUrlsUseCase> termsUrlsUseCase,
      a_2<Navigator> navigator) {
    return new ViewModelInstanceFactory(module, actionEffectSource, firebaseIdStatusProvider, emailExtractor, getFirebaseIdUseCase, analytics, termsUrlsUseCase, navigator);
  }

  /**
   * The argument order must match createLoginViewModel. Apart from the module, every parameter is
   * an already-resolved dependency, not a provider.
   */
  public static ViewModel provideViewModel(LoginModule instance,
      ActionEffectSource actionEffectSource, FirebaseIdStatusProvider firebaseIdStatusProvider,
      EmailExtractor emailExtractor, GetFirebaseIdUseCase getFirebaseIdUseCase, Analytics analytics,
      TermsUrlsUseCase termsUrlsUseCase, Navigator navigator) {
    return g_2.e(instance.createLoginViewModel(actionEffectSource, firebaseIdStatusProvider, emailExtractor, getFirebaseIdUseCase, analytics, termsUrlsUseCase, navigator));
  }
}
