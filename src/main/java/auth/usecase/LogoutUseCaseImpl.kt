/*
 * Signs the user out. It clears session tasks, signs out of Facebook and Google, runs the Firebase
 * and Sonic token refreshers, then updates the profile aggregate with fresh credentials. It logs
 * the given event, all inside a perf trace. The steps run strictly in this order within one
 * suspend call.
 */
package auth.usecase

import app.analytics4.Event
import app.session2.SessionCleaner
import app.session2.SonicTokenRefresher
import app.session2.TokenRefresher
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import logging.Logger
import perf.PerfTracer
import profile.model.FirebaseAuthCredentials
import profile.model.ProfileAggregate

class LogoutUseCaseImpl(
    private val cancelTasks: SessionCleaner,
    private val resetFirebaseUsecase: TokenRefresher,
    private val logoutSonicUsecase: SonicTokenRefresher,
    private val googleSignInClient: GoogleSignInClient,
    private val facebookLoginManager: LoginManager,
    private val getFirebaseAuthCredentialsUsecase: GetFirebaseAuthCredentialsUseCase,
    private val profileManager: ProfileAggregateManager,
) : LogoutEventHandler {

    override suspend fun handleLogout(logoutEvent: Event) {
        val trace = PerfTracer.startTrace("UC_LogoutV2")
        cancelTasks.clear()
        facebookLoginManager.logOut()
        googleSignInClient.signOut()
        resetFirebaseUsecase.execute()
        logoutSonicUsecase.refresh()

        getFirebaseAuthCredentialsUsecase.getCredentials()
        // The returned aggregate is ignored. State changes only when no aggregate is stored; then
        // a new one holding just the credentials is saved.
        legacyUpdateAggregate()
        logoutEvent.log()
        trace.stop()
    }
    private suspend fun legacyUpdateAggregate(): ProfileAggregate {
        val authCredentials = getFirebaseAuthCredentialsUsecase.getCredentials()
        Logger.tag("FIREBASE_USER_ID")
        Logger.debug("AUTH DEBUGGING: LOGGING OUT UPDATING AGGREGATE")
        // The Firebase auth id is written at info level.
        Logger.info(authCredentials.firebaseAuthID)
        // Only isAnonymous and firebaseAuthID are carried into the new credentials object.
        val firebaseAuthCredentials = FirebaseAuthCredentials(
            isAnonymous = authCredentials.isAnonymous,
            firebaseAuthID = authCredentials.firebaseAuthID
        )

        // An existing aggregate is returned with the new credentials but is not stored again.
        profileManager.getProfileAggregate().value?.let {
            return it.copy(firebaseAuthCredentials = firebaseAuthCredentials)
        } ?: run {
            val profileAggregate = ProfileAggregate(firebaseAuthCredentials = firebaseAuthCredentials)
            profileManager.setProfileAggregate(profileAggregate)
            return profileAggregate
        }
    }
}
