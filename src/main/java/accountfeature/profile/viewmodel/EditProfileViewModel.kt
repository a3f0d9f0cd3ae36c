/*
 * Backs a profile edit screen. It loads the saved profile once at start, keeps the edits in one
 * mutable state flow and combines that with a debounced remote username check into the state the
 * screen reads. First name, last name and username are each checked after the same 750 ms pause,
 * and a newer edit cancels the older check. The save button is enabled only when the input passes
 * the checks, differs from the loaded profile and no check is running. Saving first stores a
 * changed username, then uploads the other fields and clears the loading flag on either outcome.
 */
package accountfeature.profile.viewmodel

import accountfeature.viewstate.BioViewState
import accountfeature.viewstate.EditProfileViewState
import accountfeature.viewstate.EmailViewState
import accountfeature.viewstate.ProfilePictureViewState
import app.availability.Availability
import app.profile.links.SocialLinkViewState
import app.profile.nametype.ProfileNameType
import app.profile.usecase.ProfileCreationUseCase
import app.profile.usecase.SaveUsernameUseCase
import app.profile.usecase.UsernameValidationUseCase
import app.profile.validation.ProfileChangeChecker
import app.profile.validation.SocialLinkValidator
import app.state6.DisplayField
import app.state6.DisplayNameState
import app.state6.UsernameCheck
import app.state6.UsernameScreenViewState
import app.username3.AvailabilityMapper
import app.username3.NameSanitizer
import auth.usecase.GetProfileUseCase
import auth.usecase.MediaUploadUseCase
import auth.username.StatusState
import auth.username.UsernameFilter
import config.remote.RemoteConfigReader
import profile.model.SocialPlatform
import profile4.ProfileState
import profile4.UpdateProfileParams
import profile4.UserProfile
import profile.viewmodel.EditProfileEvents
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

internal class EditProfileViewModel(
    private val validateUsernameUsecase: UsernameValidationUseCase,
    private val saveUsernameUseCase: SaveUsernameUseCase,
    private val completeProfileUseCase: MediaUploadUseCase,
    private val privateProfileUseCase: GetProfileUseCase,
    remoteConfigReader: RemoteConfigReader,
    private val linksValidator: SocialLinkValidator,
    private val linksMapper: LinksMapper,
    private val usernameFilter: UsernameFilter,
    private val validateDisplayNameUseCase: ProfileCreationUseCase,
    private val analytics: ProfileAnalytics,
) : ViewModel(), EditProfileEvents {

    /**
     * Snapshot of the links as loaded, stored only when weblinks are enabled; hasProfileChanged
     * compares the edited links against it.
     */
    private var links: List<SocialLinkViewState>? = null
    private var usernameCheckJob: Job? = null
    private var lastNameCheckJob: Job? = null

    /**
     * Read from remote config on first access only, so later config changes do not affect this
     * view model.
     */
    private val isAddWeblinkAvailable: Boolean by lazy {
        remoteConfigReader.getBoolean("isAddWeblinkAvailable")
    }

    /**
     * The checker compares the loaded profile with the current edits and calls either the added or
     * the edited analytics callback.
     */
    private fun trackDisplayNameChanged() {
        profileLinksChecker.dispatchNameUpdate(
            currentProfile = profile,
            viewState = mutableViewState.value,
            onAdded = analytics::trackDisplayNameAddedEvent,
            onEdited = analytics::trackDisplayNameEditedEvent
        )
    }

    private val usernameState = MutableStateFlow<UsernameCheck>(UsernameCheck.Empty)
    private val isCheckingUsername = MutableStateFlow(false)
    /**
     * Starts empty and is replaced only at the end of the init coroutine, so checks that run
     * before loading finishes compare against a blank profile.
     */
    private var profile: UserProfile = UserProfile()
    private val feedbackDuration = MutableLiveData<Long>()

    /**
     * Shared pause before the username, first name and last name checks run.
     */
    private val debounceMillis = 750L

    private val firstNameNormalizer = NameSanitizer()
    private val profileLinksChecker = ProfileChangeChecker()
    private val usernameValidator = AvailabilityMapper()

    // Only a valid username that differs from the saved one is checked remotely, after a debounce.
    private val usernameValidation: Flow<Availability> = usernameState.mapLatest { current ->
        when (current) {
            is UsernameCheck.Invalid, is UsernameCheck.Empty -> Availability.UNSPECIFIED
            is UsernameCheck.Valid -> {
                // mapLatest cancels this block when a newer value arrives, so the delay below acts
                // as a debounce. For example, if "ab" is followed by "abc" within 750 ms, only
                // "abc" is sent to validateUsername. Re-entering the saved username skips the
                // remote call.
                val result = if (current.username == profile.username) {
                    Availability.UNSPECIFIED
                } else {
                    isCheckingUsername.value = true
                    delay(debounceMillis)
                    val response = validateUsernameUsecase.validateUsername(current.username)
                    usernameValidator.mapAvailability(
                        response,
                        profile.username
                    )
                }
                // Reset here so that the same-username branch also clears a flag left set by a
                // cancelled block.
                isCheckingUsername.value = false
                result
            }
        }
    }

    /**
     * Lazily started, so the username check begins only once something collects or reads this
     * flow.
     */
    private val usernameViewState = combine(
        usernameState,
        usernameValidation,
        isCheckingUsername,
    ) { username, availability, checking ->
        UsernameScreenViewState(
            username = username.text,
            usernameState = availability,
            usernameCheckIsLoading = checking,
        )
    }.stateIn(
        viewModelScope, SharingStarted.Lazily, UsernameScreenViewState()
    )

    private val mutableViewState = MutableStateFlow(EditProfileViewState())

    /**
     * The save button is enabled only when all four conditions hold. For example, a valid new bio
     * with an unchanged profile still leaves it disabled, because hasProfileChanged is false.
     */
    private val viewState = combine(
        mutableViewState,
        usernameViewState,
        isCheckingUsername,
    ) { state, usernameState, checking ->
        state.copy(
            username = usernameState,
            saveButton = state.saveButton.copy(
                enabled = profileLinksChecker.canSubmit(state, usernameState)
                    && profileLinksChecker.hasProfileChanged(profile, state, usernameState, links)
                    && !checking
                    && !state.displayName.hasLoadingField()
            )
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = EditProfileViewState()
    )

    /**
     * Compares the loaded username with the edited text from the combined username state.
     */
    private fun hasUsernameChanged(): Boolean {
        val editedUsername = usernameViewState.value.username
        return profile.username != editedUsername
    }

    /**
     * Sends the display name analytics first, then the username analytics, both against the state
     * before the save.
     */
    private fun trackLinkChanges() {
        trackDisplayNameChanged()

        profileLinksChecker.notifyUsernameChanged(
            profile, usernameViewState.value, analytics::trackUserNameEditedEvent
        )

    }

    /**
     * Changes only isLoading on the save button; enabled is still computed in viewState.
     */
    private fun setSavingFlag(isSaving: Boolean) {
        mutableViewState.value = mutableViewState.value.copy(
            saveButton = mutableViewState.value.saveButton.copy(
                isLoading = isSaving
            )
        )
    }

    init {
        // Profile fields that are null become empty strings in the initial state.
        viewModelScope.launch {
            val profileResponse = privateProfileUseCase.execute()
            val profile = when (profileResponse) {
                is ProfileState.ProfileLoaded -> profileResponse.profile
                is ProfileState.ProfileEmpty -> UserProfile()
            }
            mutableViewState.value = EditProfileViewState(
                profilePicture = ProfilePictureViewState(profile.profileImage),
                email = EmailViewState(profile.email),
                displayName = DisplayNameState(
                    firstNameField = DisplayField(profile.firstName),
                    lastNameField = DisplayField(profile.lastName)
                ),
                username = UsernameScreenViewState(username = profile.username ?: ""),
                bio = BioViewState(bio = profile.bio ?: "")
            )
            // Marked Invalid rather than Valid so the loaded username maps to UNSPECIFIED and does
            // not trigger a remote check.
            usernameState.value = UsernameCheck.Invalid(profile.username ?: "")
            // When weblinks are off, socialLinks keeps its default and links stays null.
            if (isAddWeblinkAvailable) {
                val viewStateLinks = linksMapper.toViewStates(profile.links)
                mutableViewState.value = mutableViewState.value.copy(
                    socialLinks = viewStateLinks
                )
                this@EditProfileViewModel.links = viewStateLinks
            }
            this@EditProfileViewModel.profile = profile
        }
    }

    /**
     * The loading flag and the analytics run synchronously before the coroutine starts.
     */
    override fun onSaveButtonClicked() {
        setSavingFlag(isSaving = true)

        trackLinkChanges()
        viewModelScope.launch {
            if (hasUsernameChanged()) {
                // Runs to completion before the profile upload because both calls are in the same
                // coroutine.
                saveUsernameUseCase.execute(viewState.value.username.username)
            }
            // Read after the username save, so the params reflect any edits made while that call
            // was running.
            val state = viewState.value
            val params = UpdateProfileParams(
                bio = state.bio.bio,
                profileImage = state.profilePicture.url,
                firstTimeInApp = false,
                firstName = state.displayName.firstNameField.value,
                lastName = state.displayName.lastNameField.value,
                socialLinks = linksMapper.toPrivateLinks(state.socialLinks)
            )
            // Both outcomes clear the loading flag. Only success publishes a value, and a null
            // uploadID is published as 0.
            when (val result = completeProfileUseCase.upload(params)) {
                is MediaUploadUseCase.UploadOutcome.UploadSuccess -> {
                    setSavingFlag(isSaving = false)
                    feedbackDuration.value = result.uploadID ?: 0
                }
                is MediaUploadUseCase.UploadOutcome.UploadFailure -> {
                    setSavingFlag(isSaving = false)
                }
            }

        }
    }

    override fun onLinkChanged(link: String, platform: SocialPlatform) {
        // If socialLinks is null, it stays null and the call changes nothing. Only the link that
        // matches the platform is replaced, and its validation is recomputed from the new text.
        val socialLinks = mutableViewState.value.socialLinks?.map { socialLink ->
            if (socialLink.platform == platform) {
                socialLink.copy(
                    url = link,
                    validation = linksValidator.validateSocialLink(link, platform)
                )
            } else {
                socialLink
            }
        }
        mutableViewState.value = mutableViewState.value.copy(
            socialLinks = socialLinks
        )

    }

    override fun updateDisplayFirstName(firstName: String) {
        // Returns early when the sanitized text equals the current value, so no check starts and
        // no loading flag is set.
        val sanitizeFirstName = firstNameNormalizer.sanitizeName(firstName)
        if (sanitizeFirstName == mutableViewState.value.displayName.firstNameField.value) {
            return
        }
        // A fresh DisplayField is built from the value and isLoading only, so its other properties
        // take the constructor defaults. isLoading true keeps the save button disabled through
        // hasLoadingField.
        mutableViewState.value = mutableViewState.value.copy(
            displayName = mutableViewState.value.displayName.copy(
                firstNameField = DisplayField(
                    value = sanitizeFirstName,
                    isLoading = true
                )
            )
        )

        // First and last name each have their own job, so editing one name cancels only its own
        // pending check.
        usernameCheckJob?.cancel(CancellationException())
        usernameCheckJob = viewModelScope.launch {
            delay(debounceMillis)
            // A cancelled job stops in the delay, so only the last edit within 750 ms reaches the
            // use case.
            val status = validateDisplayNameUseCase.execute(
                firstname = sanitizeFirstName
            )
            // error is true only when the use case returns StatusState.Active, and the loading
            // flag is cleared in the same update.
            mutableViewState.value = mutableViewState.value.copy(
                displayName = mutableViewState.value.displayName.copy(
                    firstNameField = mutableViewState.value.displayName.firstNameField.copy(
                        error = status is StatusState.Active,
                        isLoading = false
                    )
                )
            )
        }

    }

    /**
     * Same flow as updateDisplayFirstName, but it works on the last name field and its own job.
     */
    override fun updateDisplayLastName(lastName: String) {
        val sanitizeFirstName = firstNameNormalizer.sanitizeName(lastName)
        if (sanitizeFirstName == mutableViewState.value.displayName.lastNameField.value) {
            return
        }
        mutableViewState.value = mutableViewState.value.copy(
            displayName = mutableViewState.value.displayName.copy(
                lastNameField = DisplayField(
                    value = sanitizeFirstName,
                    isLoading = true
                )
            )
        )

        lastNameCheckJob?.cancel(CancellationException())
        lastNameCheckJob = viewModelScope.launch {
            delay(debounceMillis)
            val status = validateDisplayNameUseCase.execute(
                lastname = sanitizeFirstName
            )
            mutableViewState.value = mutableViewState.value.copy(
                displayName = mutableViewState.value.displayName.copy(
                    lastNameField = mutableViewState.value.displayName.lastNameField.copy(
                        error = status is StatusState.Active,
                        isLoading = false
                    )
                )
            )
        }
    }

    /**
     * Only the isEnabled flag changes; the URL and validation are kept. A null socialLinks stays
     * null.
     */
    override fun onLinkEnabledChanged(isEnabled: Boolean, platform: SocialPlatform) {
        mutableViewState.value = mutableViewState.value.copy(
            socialLinks = mutableViewState.value.socialLinks?.map { socialLink ->
                if (socialLink.platform == platform) {
                    socialLink.copy(isEnabled = isEnabled)
                } else {
                    socialLink
                }
            }
        )
    }

    /**
     * Returns a read-only view of the data that the save success branch publishes.
     */
    fun getFeedbackDurationData() = feedbackDuration as LiveData<Long>

    /**
     * Removal reuses onLinkChanged with an empty string, so the URL is cleared and re-validated
     * while isEnabled is kept.
     */
    override fun onLinkRemoved(platform: SocialPlatform) {
        onLinkChanged("", platform)
    }

    fun getViewState(): StateFlow<EditProfileViewState> {
        return viewState
    }

    fun onFieldSelected(
        selectedField: ProfileNameType,
    ) {
        when (selectedField) {
            // Only requestFocus is set on the first name field; its other values are kept.
            ProfileNameType.FirstName -> mutableViewState.value = mutableViewState.value.copy(
                displayName = mutableViewState.value.displayName.copy(
                    firstNameField = mutableViewState.value.displayName.firstNameField.copy(
                        requestFocus = true
                    )
                )
            )
            else -> Unit
        }
    }

    /**
     * The flow is updated only when the filtered text differs, so input the filter reduces to the
     * current text does not restart the check. Any change is marked Valid, which starts the
     * debounced remote check.
     */
    override fun updateUsername(_username: String) {
        val filteredText = usernameFilter.sanitize(_username)
        if (usernameState.value.text != filteredText) {
            usernameState.value = UsernameCheck.Valid(filteredText)
        }
    }

    /**
     * Stores the given flag as the bio's hasFocus value and changes nothing else.
     */
    override fun setProfilePublic(isPublic: Boolean) {
        val currentState = mutableViewState.value
        mutableViewState.value = currentState.copy(
            bio = currentState.bio.copy(
                hasFocus = isPublic
            )
        )
    }

    override fun updateBio(bio: String) {
        // Input longer than 250 characters is ignored rather than cut short. For example, 251
        // characters leaves the previous bio in place.
        if (bio.length <= 250) {
            val currentState = mutableViewState.value
            mutableViewState.value = currentState.copy(
                bio = currentState.bio.copy(
                    bio = bio
                )
            )
        }
    }

    override fun updateLocation(location: String?) {
        // A null argument leaves the state unchanged; otherwise the value goes to the profile
        // picture through withUrl.
        location?.let {
            val currentState = mutableViewState.value
            mutableViewState.value = currentState.copy(
                profilePicture = currentState.profilePicture.withUrl(it)
            )
        }
    }
}
