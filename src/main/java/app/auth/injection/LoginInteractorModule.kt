/*
 * Wires the account-creation flow. bindSubscribeToMarketing exposes the marketing-subscription
 * implementation under its interface. provideLoginInteractor passes twelve injected use cases and
 * repositories into CreateAccountUseCaseImpl, together with ProfileAggregateHolder and
 * AnalyticsHolder.analytics read from globals, and returns the result as an
 * AuthenticatedProfileSource. The binding's result arrives as the interactor's last parameter, so
 * it has to be resolvable first.
 */
package app.auth.injection

import analytics.AnalyticsHolder
import app.account2.UserRepository
import app.account3.AuthenticatedProfileSource
import app.account3.CreateAccountUseCaseImpl
import app.account3.SubscribeToMarketingUseCase
import app.account3.SubscribeToMarketingUseCaseImpl
import app.auth4.TokenRepository
import app.login.ActionHandler
import app.auth.usecase.GIAuthUseCase as GiAuthUseCase
import auth.usecase.SelteviaResultMediatorUseCase
import auth.usecase.EnsureUserIsAnonymousUseCase
import auth.usecase.GITokenExchangeUseCase
import auth.usecase.PendingTermsUseCase
import auth.usecase.ProfileAggregateHolder
import auth.usecase.SignInWithCustomTokenUseCase
import auth.usecase.UpdateConsentsUseCase
import app.auth.repository.SonicTokenRepo

class LoginInteractorModule
{
	// Bind the actual Implementation to the Interface
	fun bindSubscribeToMarketing(impl: SubscribeToMarketingUseCaseImpl): SubscribeToMarketingUseCase
	{
		// Returns the very object it receives, so the interface and the implementation share one
		// instance.
		return impl
	}
	
	// Provide the Interactor using the Interface type
	fun provideLoginInteractor(
		selteviaResultMediatorUseCase: SelteviaResultMediatorUseCase,
		giTokenExchangeUseCase: GITokenExchangeUseCase,
		firebaseSignInUseCase: SignInWithCustomTokenUseCase,
		sonicTokenRepository: SonicTokenRepo,
		firebaseInstanceIdRepo: TokenRepository,
		privateProfileRepository: UserRepository,
		getPendingTermsUseCase: PendingTermsUseCase,
		updateConsentsUseCase: UpdateConsentsUseCase,
		giAuthUseCase: GiAuthUseCase,
		ensureUserIsAnonymousUseCase: EnsureUserIsAnonymousUseCase,
		loginObserver: ActionHandler,
		subscribeToMarketingUC: SubscribeToMarketingUseCase
	): AuthenticatedProfileSource
	{
		// Arguments are positional. ProfileAggregateHolder sits between privateProfileRepository
		// and getPendingTermsUseCase, and AnalyticsHolder.analytics is read at call time, so any
		// change to parameters must keep the constructor's order.
		return CreateAccountUseCaseImpl(
			selteviaResultMediatorUseCase,
			giTokenExchangeUseCase,
			firebaseSignInUseCase,
			sonicTokenRepository,
			firebaseInstanceIdRepo,
			privateProfileRepository,
			ProfileAggregateHolder,
			getPendingTermsUseCase,
			updateConsentsUseCase,
			giAuthUseCase,
			ensureUserIsAnonymousUseCase,
			loginObserver,
			subscribeToMarketingUC,
			AnalyticsHolder.analytics,
		)
	}
}
