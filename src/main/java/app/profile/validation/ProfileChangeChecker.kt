/*
 * Compares the saved user profile with the edit-profile and username screen states to decide
 * whether anything differs, whether the form may be submitted, and which change callbacks to fire.
 * The private helpers each test one field group and feed hasProfileChanged, while canSubmit reads
 * only the view states. No state is kept between calls.
 */
package app.profile.validation

import accountfeature.viewstate.EditProfileViewState
import app.availability.Availability
import app.profile.links.SocialLinkViewState
import app.state6.UsernameScreenViewState
import profile4.UserProfile

class ProfileChangeChecker {
    
    private fun hasNameChanged(currentProfile: UserProfile, viewState: EditProfileViewState): Boolean {
        return currentProfile.firstName != viewState.displayName.firstNameField.value ||
               currentProfile.lastName != viewState.displayName.lastNameField.value
    }
    
    private fun haveLinksChanged(
        linksViewState: List<SocialLinkViewState>?,
        currentLinks: List<SocialLinkViewState>?,
    ): Boolean {
        // Null view-state links count as unchanged. Otherwise only the URL lists are compared, in
        // order: stored null against an empty edited list gives null != [] and reports a change,
        // and reordering the same URLs also counts as one.
        return linksViewState?.let {
            currentLinks?.map { link -> link.url } != linksViewState.map { link -> link.url }
        } ?: false
    }
    
    private fun hasUsernameChanged(
        currentProfile: UserProfile,
        viewState: UsernameScreenViewState
    ): Boolean = currentProfile.username != viewState.username

    private fun areLinksValid(linksViewState: List<SocialLinkViewState>?): Boolean {
        // If the links list is null or empty, then there are no links to validate -> valid
        if (linksViewState.isNullOrEmpty()) return true
        
        // If the list is not empty, all links must have no validation errors.
        return linksViewState.none { it.validationError != null }
    }

    fun hasProfileChanged(
        currentProfile: UserProfile,
        viewState: EditProfileViewState,
        usernameViewState: UsernameScreenViewState,
        currentLinks: List<SocialLinkViewState>?
    ): Boolean {
        // Checks run left to right and stop at the first difference, so the link lists are mapped
        // only when every earlier field matches.
        return currentProfile.profileImage != viewState.profilePicture.url ||
               currentProfile.email != viewState.email.email ||
               hasNameChanged(currentProfile, viewState) ||
               hasUsernameChanged(currentProfile, usernameViewState) ||
               currentProfile.bio != viewState.bio.bio ||
               haveLinksChanged(viewState.socialLinks, currentLinks)
    }

    fun canSubmit(viewState: EditProfileViewState, usernameViewState: UsernameScreenViewState): Boolean {
        // Any username state other than NOT_AVAILABLE passes this test.
        return usernameViewState.usernameState != Availability.NOT_AVAILABLE &&
                areLinksValid(viewState.socialLinks) &&
                !viewState.displayName.hasErrorField()
    }

    /**
     * Dispatches name update actions if the name has changed.
     */
    fun dispatchNameUpdate(
        currentProfile: UserProfile,
        viewState: EditProfileViewState,
        onAdded: () -> Unit,
        onEdited: () -> Unit
    ) {
        // Joins first and last name with a space and trims, so first "Ann" with an empty last name
        // gives "Ann", not "Ann ".
        val newName = "${viewState.displayName.firstNameField.value} ${viewState.displayName.lastNameField.value}".trim()
        // An empty stored name with a non-empty new one counts as added; any other difference,
        // including clearing an existing name to empty, counts as edited.
        if (currentProfile.fullName.isEmpty() && newName.isNotEmpty()) {
            onAdded()
        } else if (currentProfile.fullName != newName) {
            onEdited()
        }
    }

    /**
     * Notifies the caller if the username has changed.
     */
    fun notifyUsernameChanged(
        currentProfile: UserProfile,
        viewState: UsernameScreenViewState,
        onEdited: () -> Unit
    ) {
        if (currentProfile.username != viewState.username) {
            onEdited()
        }
    }
}
