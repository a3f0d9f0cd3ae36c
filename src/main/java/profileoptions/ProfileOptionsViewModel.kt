/*
 * Holds the profile options screen state in one StateFlow and exposes actions that update it,
 * navigate, or log analytics. Each update goes through MutableStateFlow.update with copy, so
 * fields set by other actions are kept. blockUser reads the caller's Firebase id synchronously,
 * then reports the user on viewModelScope and records Blocked or Unknown, which setNotBlocked
 * resets. Navigation and share-link logging leave state untouched.
 */
package profileoptions

import account.IsAnonymousUseCase
import app.analytics4.UserInteractionEvent
import app.analytics4.log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.usecase.FirebaseIdStatusProvider
import auth.usecase.FirebaseIdStatusProvider.FirebaseIdStatus
import reports.UserReportService as BlockUserUseCase
import app.ui.events.Button2 as Button
import app.ui.events.Selected
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.NavDirection
import app.navigation.Navigator
import app.analytics3.NamedEvent as ProfileEvents
import app.profile7.BlockingStatus
import app.profile7.ProfileOptionsState
import app.reporting.ReportingFragmentDirections
import profile.model.AuthState

class ProfileOptionsViewModel(
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val navigator: Navigator,
    private val firebaseIdUseCase: FirebaseIdStatusProvider,
    private val blockUserUseCase: BlockUserUseCase
) : ViewModel() {

    private val mutableState = MutableStateFlow(ProfileOptionsState())
    /**
     * The getter returns the same mutable flow typed as StateFlow, so collectors see every update
     * but cannot write.
     */
    val state: StateFlow<ProfileOptionsState>
        get() = mutableState

    fun setNotBlocked() {
        mutableState.update { it.copy(blockingStatus = BlockingStatus.NotBlocked) }
    }

    fun navigateHome() {
        navigator.navigate(
            NavDirection.InternalDirection(
                ReportingFragmentDirections.navigateHome()
            )
        )
    }

    fun navigateToReporting(offenderFirebaseId: String) {
        navigator.navigate(
            NavDirection.InternalDirection(
                ReportingFragmentDirections.navigateToReporting(
                    offenderFirebaseId = offenderFirebaseId
                )
            )
        )
    }

    fun checkLoginState() {
        // An anonymous user maps to NOT_LOGGED, and any other user maps to LOGGED_IN.
        val loginState = if (isAnonymousUseCase.execute()) {
            AuthState.NOT_LOGGED
        } else {
            AuthState.LOGGED_IN
        }
        mutableState.update { it.copy(isUserLogged = loginState) }
    }

    fun blockUser(userId: String) {
        val firebaseIdStatus = firebaseIdUseCase.execute()
        // When the id is not Available, nothing is launched and blockingStatus keeps its previous
        // value.
        if (firebaseIdStatus is FirebaseIdStatus.Available) {
            viewModelScope.launch {
                val firebaseId = firebaseIdStatus.firebaseId.id
                val result = blockUserUseCase.reportUser(firebaseId, userId)
                // A failed report leaves the outcome Unknown rather than NotBlocked.
                if (result.isSuccess) {
                    mutableState.update { it.copy(blockingStatus = BlockingStatus.Blocked) }
                } else {
                    mutableState.update { it.copy(blockingStatus = BlockingStatus.Unknown) }
                }
            }
        }
    }

    /**
     * The link string itself is sent as the share_link_type parameter.
     */
    fun logShareLink(profileDynamicLink: String) {
        UserInteractionEvent(
            ProfileEvents.SocialLinkEvent,
            Button,
            Selected,
            mapOf("share_link_type" to profileDynamicLink)
        ).log()
    }
}
