/*
 * Turns twelve login collaborators into an AuthenticatedProfileSource by passing them, in
 * declaration order, to LoginInteractorModule.provideLoginInteractor and null-checking the result.
 * Callers must match arguments by position and type, not by parameter name, as AppComponent's
 * authenticatedProfileSource does. For example, the UpdateConsentsUseCase is the parameter called
 * sessionRepo, and the ActionHandler is the one called signOutUseCase.
 */
package app.auth.injection;

import app.account2.UserRepository;

import app.account3.AuthenticatedProfileSource;

import app.account3.SubscribeToMarketingUseCase;

import app.auth.usecase.GIAuthUseCase;

import app.auth4.TokenRepository;

import app.login.ActionHandler;

import auth.usecase.SelteviaResultMediatorUseCase;

import auth.usecase.EnsureUserIsAnonymousUseCase;

import auth.usecase.GITokenExchangeUseCase;

import auth.usecase.PendingTermsUseCase;

import auth.usecase.SignInWithCustomTokenUseCase;

import auth.usecase.UpdateConsentsUseCase;

import app.auth.repository.SonicTokenRepo;

public final class ViewModelProvider {
  public static AuthenticatedProfileSource provideAuthenticatedProfileSource(
      LoginInteractorModule instance, SelteviaResultMediatorUseCase selteviaService,
      GITokenExchangeUseCase authRepo, SignInWithCustomTokenUseCase firebaseSignInUseCase,
      SonicTokenRepo getTokenPairUseCase, TokenRepository firebaseSessionRepo,
      UserRepository firebasePersistenceRepo, PendingTermsUseCase firebaseUpdateProfile,
      UpdateConsentsUseCase sessionRepo, GIAuthUseCase updateProfileUseCase,
      EnsureUserIsAnonymousUseCase firebaseProfileUseCase, ActionHandler signOutUseCase,
      SubscribeToMarketingUseCase firebaseAuthorizeUseCase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoginInteractor(selteviaService, authRepo, firebaseSignInUseCase, getTokenPairUseCase, firebaseSessionRepo, firebasePersistenceRepo, firebaseUpdateProfile, sessionRepo, updateProfileUseCase, firebaseProfileUseCase, signOutUseCase, firebaseAuthorizeUseCase));
  }
}
