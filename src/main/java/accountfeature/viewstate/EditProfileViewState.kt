/*
 * Combines every edit-profile section into one immutable state. Each section defaults to its own
 * empty state, so a bare EditProfileViewState() is already complete.
 */
package accountfeature.viewstate

import app.profile.links.SocialLinkViewState
import app.state6.DisplayNameState
import app.state6.UsernameScreenViewState

data class EditProfileViewState(
    val profilePicture: ProfilePictureViewState = ProfilePictureViewState(),
    val email: EmailViewState = EmailViewState(),
    val displayName: DisplayNameState = DisplayNameState(),
    val username: UsernameScreenViewState = UsernameScreenViewState(),
    val bio: BioViewState = BioViewState(),
    val socialLinks: List<SocialLinkViewState>? = null,
    val saveButton: EditProfileSaveButtonViewState = EditProfileSaveButtonViewState()
)
