/*
 * Drives the onboarding screen where the user enters a first and last display name. On creation it
 * loads the current profile names into state. Each edit is sanitized, stored, and then validated
 * after a pause in typing. Saving writes both names and navigates on. Analytics events fire when
 * the screen is shown, on focus loss, on save, and on abandon when the view model is cleared. All
 * state changes go through updateState, which keeps a plain field and a StateFlow holding the same
 * value.
 */
package onboarding.displayname

import app.analytics.OnboardingAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.UpdateProfileNameUseCase
import app.navigation.NavDirection
import app.navigation.Navigator
import app.profile.usecase.ProfileCreationUseCase
import app.state6.DisplayField
import app.state6.DisplayNameState
import app.username3.NameSanitizer
import auth.usecase.GetProfileUseCase
import auth.username.StatusState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.onboarding.displayname.DisplayNameEvents as DisplayNameInteractionListener
import onboarding.navigation.OnboardingDestinations
import profile4.ProfileState
import profile4.UserProfile
import java.util.concurrent.CancellationException

class DisplayNameViewModel(
    private val updateDisplayNameUseCase: UpdateProfileNameUseCase,
    private val getPrivateProfileUC: GetProfileUseCase,
    private val validateDisplayNameUseCase: ProfileCreationUseCase,
    private val navigator: Navigator,
    private val analyticsTracker: OnboardingAnalytics,
) : ViewModel(), DisplayNameInteractionListener {
    /**
     * Reads go through this field rather than the flow. Any change made without updateState would
     * leave the two copies out of step.
     */
    private var _displayNameState = DisplayNameState(loading = true)
    val displayNameState get() = _displayNameState
    /**
     * Starts with the loading state, so observers see loading until the profile fetch completes.
     */
    private val _mutableState = MutableStateFlow(_displayNameState)
    val stateFlow: StateFlow<DisplayNameState> get() = _mutableState
    private val sanitiser = NameSanitizer()
    /**
     * Validation runs only once a field has gone 750 ms without a change. For example, typing "A"
     * at 0 ms and "An" at 300 ms cancels the first check, and only "An" is validated, at about
     * 1050 ms.
     */
    private val debounceTimeMillis = 750L
    private var searchJob: Job? = null
    private var lastNameSearchJob: Job? = null
    /**
     * Set once the user saves. After that, onCleared does not report an abandon.
     */
    private var screenLeftIncomplete = false

    /**
     * trackShown fires straight away and does not wait for the launched fetch to finish.
     */
    init {
        fetchCurrentDisplayName()
        analyticsTracker.trackShown()
    }

    private fun fetchCurrentDisplayName() {
        viewModelScope.launch {
            val profileState = getPrivateProfileUC.execute()
            // An empty profile is replaced by a default UserProfile, so both fields still get
            // values.
            val userProfile =
                when (profileState) {
                    is ProfileState.ProfileLoaded -> profileState.profile
                    is ProfileState.ProfileEmpty -> UserProfile()
                }
            // Builds a fresh state, so only the two names and loading=false are set. Every other
            // field takes the DisplayNameState defaults.
            updateState(
                DisplayNameState(
                    firstNameField = DisplayField(value = userProfile.firstName),
                    lastNameField = DisplayField(value = userProfile.lastName),
                    loading = false
                )
            )
        }
    }

    /**
     * Only a non-empty last name fires trackHidden on focus loss.
     */
    override fun onLastNameLoosesFocus() {
        if (displayNameState.lastNameField.value.isNotEmpty()) {
            analyticsTracker.trackHidden()
        }
    }

    fun updateState(value: DisplayNameState) {
        _displayNameState = value
        _mutableState.update { value }
    }

    /**
     * Only a non-empty first name fires trackDismissed on focus loss.
     */
    override fun onFirstNameLoosesFocus() {
        if (displayNameState.firstNameField.value.isNotEmpty()) {
            analyticsTracker.trackDismissed()
        }
    }

    /**
     * Sends whatever names are in state when the coroutine runs. Loading is cleared only after
     * updateName returns, and navigation comes last.
     */
    override fun onSaveDisplayNames() {
        viewModelScope.launch {
            updateState(displayNameState.copy(loading = true))
            val firstName = displayNameState.firstNameField.value
            val lastName = displayNameState.lastNameField.value
            updateDisplayNameUseCase.updateName(firstName, lastName)
            updateState(displayNameState.copy(loading = false))
            trackSaveClick()
            // Set before navigating so that a later clear of this view model is not counted as an
            // abandon.
            screenLeftIncomplete = true
            navigator.navigate(
                NavDirection.InternalResId(
                    OnboardingDestinations.displayNameNext
                )
            )
        }
    }

    private fun trackSaveClick() {
        analyticsTracker.trackSave()
    }

    private fun trackAbandon() {
        if (!screenLeftIncomplete) {
            analyticsTracker.trackAbandon()
        }
    }

    override fun onCleared() {
        trackAbandon()
        super.onCleared()
    }

    /**
     * Input is sanitized first. If the sanitized text equals the stored value, nothing changes and
     * no check starts.
     */
    override fun updateDisplayFirstName(firstName: String) {
        val sanitizedFirstName = sanitiser.sanitizeName(firstName)
        val firstNameField = displayNameState.firstNameField
        if (firstNameField.value != sanitizedFirstName) {
            updateState(
                displayNameState.copy(firstNameField = firstNameField.copy(
                    value = sanitizedFirstName,
                    isLoading = true,
                ))
            )

            // Cancelling the previous job during its delay stops that pending check before it
            // calls the use case.
            searchJob?.cancel(CancellationException())
            searchJob =
                viewModelScope.launch {
                    delay(debounceTimeMillis)
                    val status =
                        validateDisplayNameUseCase.execute(firstname = sanitizedFirstName)
                    // The field is marked as an error when the use case returns
                    // StatusState.Active. The state is read again at this point, so edits made
                    // while the check ran are kept.
                    val isError = status is StatusState.Active
                    updateState(
                        displayNameState.copy(
                            firstNameField = displayNameState.firstNameField.copy(
                                error = isError,
                                isLoading = false
                            ))
                    )
                }
        }
    }

    /**
     * Follows the same sanitize, compare, debounce and validate path as the first name, passing
     * the value as lastname.
     */
    override fun updateDisplayLastName(lastName: String) {
        val sanitizedLastName = sanitiser.sanitizeName(lastName)
        val lastNameField = displayNameState.lastNameField
        if (lastNameField.value != sanitizedLastName) {
            updateState(
                displayNameState.copy(
                    lastNameField = lastNameField.copy(
                        value = sanitizedLastName,
                        isLoading = true
                    ))
            )
            // The last name has its own job, so a pending first-name check is not cancelled.
            lastNameSearchJob?.cancel(CancellationException())
            lastNameSearchJob =
                viewModelScope.launch {
                    delay(debounceTimeMillis)
                    val status =
                        validateDisplayNameUseCase.execute(lastname = sanitizedLastName)
                    val isError = status is StatusState.Active
                    updateState(
                        displayNameState.copy(
                            lastNameField = displayNameState.lastNameField.copy(
                                error = isError,
                                isLoading = false
                            ))
                    )
                }
        }
    }
}
