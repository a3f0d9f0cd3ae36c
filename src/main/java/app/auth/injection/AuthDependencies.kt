package app.auth.injection

import app.account3.AuthenticatedProfileSource
import app.login.ActionEffectSource
import app.navigation.Navigator
import auth.usecase.SelteviaResultMediatorUseCase

/**
 * Dependencies the auth flow takes from its host: navigation, Seltevia results and analytics.
 */
internal interface AuthDependencies
{
	fun getNavigator(): Navigator

	fun getSelteviaUseCases(): SelteviaResultMediatorUseCase

	fun getAnalyticsTracker(): ActionEffectSource

	fun getAuthenticatedProfileSource(): AuthenticatedProfileSource
}
