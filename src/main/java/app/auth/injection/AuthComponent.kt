/*
 * Declares every dependency the auth code pulls from its host. The Application implements
 * AuthComponentProvider to return an implementation, which AuthComponentFactory passes to
 * AppComponent.builder().authComponent and AuthComponentResolver returns as is. The accessors
 * cover the FirebaseAuth and Google sign-in clients, token stores and repositories, the session
 * ActionChannel, one Firestore collection and many auth and profile use cases. Pick an accessor by
 * its return type, since that is what it supplies.
 */
package app.auth.injection

import app.account2.UserRepository
import auth.usecase.SelteviaResultMediatorUseCase as AccountResultMediator
import app.account3.ProfileDataSource
import app.account3.AuthSessionSource
import app.account3.UpdateProfileNameUseCase
import app.auth.datasource.AuthStateProvider
import app.auth.datasource.NotificationDataSource
import app.auth.datasource.TokenStore
import app.auth.network.SonicTokenInterceptor
import app.auth4.AuthRepository
import app.auth4.AuthRepository2
import app.auth4.TokenRepository
import app.auth9.PushTokenRepository
import app.login.ActionChannel
import app.login.ActionHandler
import app.terms.TermsUrlsUseCase
import app.usecase.FlowUseCase
import app.auth.RefreshSonicTokenUseCase
import auth.push.RegisterPushTokenUseCase
import auth.usecase.EnsureUserIsAnonymousUseCase
import auth.usecase.FirebaseIdStatusProvider
import auth.usecase.GITokenExchangeUseCase
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import auth.usecase.GetFirebaseIdUseCase
import auth.usecase.GetProfileUseCase
import auth.usecase.GiTokenUseCase
import auth.usecase.LogoutEventHandler
import auth.usecase.ObserveFirebaseIdAvailabilityUseCase
import auth.usecase.ObservePrivateProfileUseCase
import auth.usecase.ObserveProfileUseCase
import auth.usecase.PendingTermsUseCase
import auth.usecase.ProfileAggregateManager
import auth.usecase.SignInWithCustomTokenUseCase
import auth.usecase.UpdateConsentsUseCase
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import app.auth.repository.SonicTokenRepo
import authstate.SelteviaResultUseCase
import account.IsAnonymousUseCase

/**
 * Exposes the authentication dependencies.
 */
interface AuthComponent
{
	fun getLocalStorage(): AuthRepository

	fun getFirebaseIdUseCase(): GetFirebaseIdUseCase

	// Supplies a SonicTokenInterceptor, the type SonicTokenApiModule puts first in the SessionApi
	// client's interceptor list.
	fun getGoogleCredentialSource(): SonicTokenInterceptor

	fun getProfileRepository(): ObserveFirebaseIdAvailabilityUseCase

	fun getPrivateProfileRepository(): UserRepository

	fun getGoogleSignInClient(): GoogleSignInClient

	fun getSonicTokenApi(): PushTokenRepository

	fun getSonicAuthUseCase(): ObserveProfileUseCase

	fun getFirebaseAuth(): FirebaseAuth

	fun getFirebaseIdRepo(): TokenRepository

	fun getAuthConfigRepo(): UpdateProfileNameUseCase

	fun getSonicTokenProvider(): IsAnonymousUseCase

	// Supplies a TokenStore, the type SonicTokenDataSourceModule builds as a TokenStoreImpl over a
	// KeyValueStore.
	fun getSonicSessionRepo(): TokenStore

	// Supplies an ActionChannel; SessionCacheModule hands out one shared instance held in
	// SessionCacheHolder.
	fun getSessionCache(): ActionChannel

	fun registerPushTokenUseCase(): RegisterPushTokenUseCase

	fun getEnsureAnonymous(): EnsureUserIsAnonymousUseCase

	fun getFirebaseSignIn(): SignInWithCustomTokenUseCase

	fun getTermsRepository(): GiTokenUseCase

	fun getGiTokenExchange(): GITokenExchangeUseCase

	fun getGiAuthUseCase(): FirebaseIdStatusProvider

	fun getSignInUseCase(): GetProfileUseCase

	fun getUpdateConsentsUseCase(): UpdateConsentsUseCase

	fun getSonicTokenRepo(): NotificationDataSource

	fun getFirebaseInstanceIdRepo(): AuthRepository2

	fun getPendingTerms(): ObservePrivateProfileUseCase

	// Yields a CollectionReference, meaning a single Firestore collection, not the
	// FirebaseFirestore instance itself.
	fun getFirestore(): CollectionReference

	fun getPendingTermsUseCase(): PendingTermsUseCase

	fun getAuthEventSource(): TermsUrlsUseCase

	fun getSubscribeMarketing(): ProfileDataSource

	fun getUserInfoUseCase(): LogoutEventHandler

	fun getAuthStateObserver(): AuthStateProvider

	fun getLoginStateRepo(): FlowUseCase

	fun getSelteviaConfigUseCase(): GetFirebaseAuthCredentialsUseCase

	// Supplies a ProfileAggregateManager, the type AuthUseCaseProvider fills with
	// ProfileAggregateHolder.
	fun getSonicTokenUseCase(): ProfileAggregateManager

	fun getLoginObserver(): ActionHandler

	fun getSonicTokenRepository(): SonicTokenRepo

	fun getSonicAuthApiProvider(): SelteviaResultUseCase

	fun getOnboardingRepo(): RefreshSonicTokenUseCase

	// The return type is SelteviaResultMediatorUseCase, reached here through its import alias
	// AccountResultMediator.
	fun getSelteviaResultMediator(): AccountResultMediator

	fun getShowDisplayNamePromptUseCase(): AuthSessionSource
}
