/*
 * Turns a chosen auth method into a flow that signs the user in and loads their profile. The
 * Seltevia results for the method's auth flow are narrowed to successes. Each success drives
 * account creation, token exchange, sign-in and token storage, then a profile fetch. The fetched
 * profile is merged into the aggregate held by profileManager, after which pending terms are
 * accepted and the marketing choice is sent. An exception at any stage ends the flow.
 */
package app.account3

import analytics.kinds.LoginKind
import analytics.kinds.RegistrationKind
import analytics.TrackerLogger
import app.account2.UserRepository
import app.analytics4.UserInteractionEvent
import app.auth.map.AggregateMapper
import app.auth.mapper.AuthMethodMapper
import app.auth.usecase.GIAuthUseCase as GiAuthUseCase
import app.auth4.TokenRepository
import app.errors6.WrappedCauseError
import app.extensions.logTaggedMessage
import app.login.ActionHandler
import app.ui.events.Button2 as Button
import app.ui.events.Selected
import seltevia.SelteviaResult
import app.auth.method.AuthMethod
import authresult.AuthResult
import app.auth.model.RequestParams
import authstate.SignInRequest
import auth.usecase.SelteviaResultMediatorUseCase
import auth.usecase.EnsureUserIsAnonymousUseCase
import auth.usecase.GITokenExchangeUseCase
import auth.usecase.PendingTermsUseCase
import auth.usecase.ProfileAggregateManager
import auth.usecase.SignInWithCustomTokenUseCase
import auth.usecase.UpdateConsentsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import profile.model.ProfileDetails
import profile4.ProfileResult
import app.auth.repository.SonicTokenRepo
import logging.Logger

/**
 * Creates an account or signs in only after a successful Seltevia check, then refreshes the profile,
 * accepts pending terms and applies the marketing choice.
 */
class CreateAccountUseCaseImpl(
    private val selteviaResultMediatorUseCase: SelteviaResultMediatorUseCase,
    private val giTokenExchangeUseCase: GITokenExchangeUseCase,
    private val firebaseSignInUseCase: SignInWithCustomTokenUseCase,
    private val sonicTokenRepository: SonicTokenRepo,
    private val firebaseInstanceIdRepo: TokenRepository,
    private val privateProfileRepository: UserRepository,
    private val profileManager: ProfileAggregateManager,
    private val getPendingTermsUseCase: PendingTermsUseCase,
    private val updateConsentsUseCase: UpdateConsentsUseCase,
    private val giAuthUseCase: GiAuthUseCase,
    private val ensureUserIsAnonymousUseCase: EnsureUserIsAnonymousUseCase,
    private val loginObserver: ActionHandler,
    private val subscribeToMarketingUC: SubscribeToMarketingUseCase,
    private val analytics: TrackerLogger?
) : AuthenticatedProfileSource {

    /**
     * Shared by every call of fetchProfileWithAuth on this instance, so concurrent collections use
     * the same mapper.
     */
    private val cache = AggregateMapper()

    /**
     * Consents are updated one by one in list order; an empty list makes no calls, and an
     * exception from one update stops the rest.
     */
    private suspend fun acceptThePendingTerms(termsResult: List<ProfileDetails>) {
        Logger.logTaggedMessage("AuthFeature", "acceptThePendingTerms")
        termsResult.forEach { details ->
            updateConsentsUseCase.updateConsent(details)
        }
    }

    private suspend fun getPendingTermsAndAcceptThem() {
        val result = getPendingTermsUseCase.execute()
        acceptThePendingTerms(result)
    }

    /**
     * Element is RegistrationKind when the mapper classes the method as a registration, otherwise
     * LoginKind; the context map carries the provider id, the method's source and a fixed acquired
     * marker.
     */
    private fun sendAcquisitionEvent(authMethod: AuthMethod) = UserInteractionEvent(
        element = if (AuthMethodMapper.isRegistration(authMethod)) RegistrationKind else LoginKind,
        type = Button,
        event = Selected,
        context = mapOf(
            "method" to AuthMethodMapper.providerId(authMethod),
            "source" to authMethod.source,
            "context" to "acquired"
        )
    ).log(analytics)

    private suspend fun subscribeToMarketing(email: String, hasMarketingSelected: Boolean) {
        subscribeToMarketingUC.subscribe(email, hasMarketingSelected)
    }

    override suspend fun fetchProfileWithAuth(authMethod: AuthMethod): Flow<AuthResult> =
        selteviaResultMediatorUseCase.execute(AuthMethodMapper.toAuthFlow(authMethod))
            .map {
                // Passing only SelteviaSuccess downstream lets the next stage read its token
                // without a cast.
                if (it is SelteviaResult.SelteviaSuccess) {
                    return@map it
                } else {
                    // Any non-success Seltevia result ends the flow with an error before any account
                    // step runs.
                    throw WrappedCauseError("Seltevia failed", IllegalStateException())
                }
            }
            .mapLatest { selteviaSuccess ->
                ensureUserIsAnonymousUseCase()
                // Inside mapLatest, a newer Seltevia result cancels this block, possibly after some
                // steps have already run.
                val accountCreationResult = giAuthUseCase.execute(authMethod, selteviaSuccess.token)
                // The custom token depends on the creation result, so the exchange must come
                // before sign-in, and the service token is saved only after sign-in returns.
                val customToken = giTokenExchangeUseCase.exchange(accountCreationResult)
                firebaseSignInUseCase.invoke(customToken)
                sonicTokenRepository.saveToken(sonicToken = accountCreationResult.token)

                // Only a newly created account stores its settings and reports the sign-in
                if (accountCreationResult.isNewAccount) {
                    // The refresh token is read here rather than up front, so existing accounts
                    // never request it.
                    val refreshToken = firebaseInstanceIdRepo.getRefreshToken()
                    val params =
                        RequestParams(accountCreationResult.token, refreshToken, authMethod)
                    privateProfileRepository.updateSettings(params)
                    loginObserver.handle(SignInRequest.UnknownSignIn)
                }

                // Runs for new and returning accounts alike; the following call is skipped when
                // analytics is null.
                sendAcquisitionEvent(authMethod)
                analytics?.sendGAEvents()

                // The returned ProfileResult becomes this stage's value for the final map.
                privateProfileRepository.getProfile()
            }
            .map { profileResult ->
                val aggregate = when (profileResult) {
                    is ProfileResult.ProfileSuccess -> profileResult.profile
                    is ProfileResult.ProfileError -> null
                }
                // A ProfileError passes null as the new profile, so the mapper receives the
                // current aggregate with nothing fresh to apply.
                val newAggregate = cache.updateAggregate(
                    profileManager.getProfileAggregate().value,
                    aggregate
                )
                profileManager.setProfileAggregate(newAggregate)
                // Terms and marketing run only after the merged aggregate is stored, one after the
                // other.
                getPendingTermsAndAcceptThem()
                // A null email is sent as an empty string, so the subscription call is still made.
                subscribeToMarketing(authMethod.email.orEmpty(), authMethod.hasMarketingSelected)
                // Emitted only once every earlier step returns, whether the profile fetch
                // succeeded or failed.
                AuthResult.Success
            }
}
