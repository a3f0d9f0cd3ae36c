package profile.viewmodel

import profile.model.SocialPlatform

/**
 * What the edit profile screen reports back: field edits, focus changes, link edits and save.
 */
interface EditProfileEvents {
    fun onSaveButtonClicked()

    fun onLinkChanged(link: String, platform: SocialPlatform)

    fun updateDisplayFirstName(firstName: String)

    fun updateDisplayLastName(lastName: String)

    /** A link field gained (true) or lost (false) focus. */
    fun onLinkEnabledChanged(isEnabled: Boolean, platform: SocialPlatform)

    fun onLinkRemoved(platform: SocialPlatform)

    fun updateUsername(_username: String)

    /** The bio field gained (true) or lost (false) focus. */
    fun setProfilePublic(isPublic: Boolean)

    fun updateBio(bio: String)

    /** A new profile picture was picked; null leaves the picture as it is. */
    fun updateLocation(location: String?)
}
