/*
 * Draws the edit-profile form from one view state and sends every user change to an events object.
 * The only state kept here is scaffold and scroll position. EditProfileScreen builds a Scaffold
 * with a save toolbar on top and a scrolling column below. The column calls the Render helpers in
 * a fixed top-to-bottom order: picture, email, display name, username, bio, links. The email,
 * display name, username and bio sections each start with a ProfileHeader tagged with a field and
 * a visibility, followed by an input bound to that slice of the state.
 */
package app.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import accountfeature.composables.ClearableInputField
import accountfeature.composables.SocialLinks
import accountfeature.viewstate.BioViewState
import accountfeature.viewstate.EditProfileField
import accountfeature.viewstate.EditProfileViewState
import accountfeature.viewstate.EmailViewState
import accountfeature.viewstate.ProfileFieldInfo
import accountfeature.viewstate.ProfilePictureViewState
import accountfeature.viewstate.Visibility
import app.theme.ThemeColors
import onboarding.ui.UsernameTextField
import profile.model.SocialPlatform
import profile.ui.BioInput
import profile.ui.EditProfileToolbar
import profile.ui.ProfileHeader
import profile.ui.ProfilePicture
import profile.viewmodel.EditProfileEvents
import app.res.R
import app.state6.DisplayNameState
import app.state6.UsernameScreenViewState
import app.profile.links.SocialLinkViewState

/**
 * Holds no profile data of its own: shown values are read from viewState and edits leave through
 * viewModelEvents, so a new viewState is what changes the form.
 */
@Composable
fun EditProfileScreen(
    viewState: EditProfileViewState,
    viewModelEvents: EditProfileEvents,
) {

    // Remembered so the same scaffold state survives recomposition instead of being recreated each
    // time viewState changes.
    val scaffoldState = rememberScaffoldState()
    // Keeps the scroll position across recompositions, so typing in a field does not jump the
    // column back to the top.
    val scrollState = rememberScrollState()
    val screenBackground = MaterialTheme.colors.background

    // The save button state is copied with its title replaced by the localized save string, so the
    // toolbar label comes from resources whatever title viewState.saveButton carries.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            EditProfileToolbar(
                viewState = viewState.saveButton.copy(
                    title = stringResource(id = R.string.save)
                ),
                onActionClicked = viewModelEvents::onSaveButtonClicked
            )
        },
        backgroundColor = screenBackground,
    ) {
        // Padding is applied before verticalScroll, so the 16dp side margins wrap the scrolling
        // area rather than scrolling with it.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.Start
        ) {

            // Call order here is the on-screen order of the sections.
            RenderProfilePicture(
                profilePicture = viewState.profilePicture,
                onImageSelected = viewModelEvents::updateLocation,
            )

            RenderEmail(
                email = viewState.email
            )

            RenderDisplayName(
                displayName = viewState.displayName,
                onFirstNameChanged = viewModelEvents::updateDisplayFirstName,
                onLastNameChanged = viewModelEvents::updateDisplayLastName
            )

            RenderUsername(
                usernameState = viewState.username,
                onUsernameChanged = viewModelEvents::updateUsername,
            )

            // The bio's focus flag, true or false, is passed straight to setProfilePublic.
            RenderBio(
                bio = viewState.bio,
                onBioChanged = viewModelEvents::updateBio,
                onFocusChanged = viewModelEvents::setProfilePublic,
            )

            // socialLinks may be null, in which case this section draws nothing.
            RenderWeblinks(
                socialLinks = viewState.socialLinks,
                onLinksTextChanged = viewModelEvents::onLinkChanged,
                onLinkFocusChanged = viewModelEvents::onLinkEnabledChanged,
                onLinkTrailingIconClick = viewModelEvents::onLinkRemoved,
            )

            // Adds 64dp of empty scrollable space after the last section.
            Spacer(modifier = Modifier.height(64.dp))
        }
    }
}

/**
 * Public so it can be used outside this file; its header is always marked PUBLIC, whatever the bio
 * state holds.
 */
@Composable
fun RenderBio(
    bio: BioViewState,
    onBioChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {

    val bioProfileInfo = ProfileFieldInfo(
        profileField = EditProfileField.BIO,
        visibility = Visibility.PUBLIC
    )

    ProfileHeader(
        bioProfileInfo,
        modifier = Modifier.padding(top = 32.dp)
    )

    BioInput(
        state = bio,
        onBioChanged = onBioChanged,
        onFocusChanged = onFocusChanged
    )
}

/**
 * Lays out first and last name side by side in one row under a shared header.
 */
@Composable
private fun RenderDisplayName(
    displayName: DisplayNameState,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit
) {

    // The plain labels are the visible hints, while the formatted strings below become the
    // accessibility descriptions.
    val firstNameLabel = stringResource(id = R.string.first_name)
    val lastNameLabel = stringResource(id = R.string.last_name)
    // Placeholders are the shared format string filled with each field's label.
    val firstNameHintLabel = stringResource(id = R.string.email, firstNameLabel)
    val lastNameHintLabel = stringResource(id = R.string.email, lastNameLabel)

    val displayNameProfileInfo = ProfileFieldInfo(
        profileField = EditProfileField.DISPLAY_NAME,
        visibility = Visibility.PUBLIC
    )

    ProfileHeader(
        displayNameProfileInfo,
        modifier = Modifier.padding(top = 32.dp)
    )

    Row(
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) on both fields splits the row width left after the 8dp spacer equally; a
        // 328dp row gives each field 160dp.
        ClearableInputField(
            modifier = Modifier
                .weight(1f),
            hintLabel = firstNameLabel,
            fieldData = displayName.firstNameField,
            callbackInput = onFirstNameChanged,
            inputFieldContentDescription = firstNameHintLabel,
            isLastField = false
        )

        Spacer(modifier = Modifier.width(8.dp))

        ClearableInputField(
            modifier = Modifier
                .weight(1f),
            hintLabel = lastNameLabel,
            fieldData = displayName.lastNameField,
            callbackInput = onLastNameChanged,
            inputFieldContentDescription = lastNameHintLabel,
            isLastField = true
        )
    }

}

/**
 * The only section whose header is marked PRIVATE.
 */
@Composable
private fun RenderEmail(
    email: EmailViewState
) {

    // Resolved with an empty argument array, and used only as the read-only field's accessibility
    // description.
    val emailLabel = stringResource(R.string.email, *emptyArray<Any>())

    val emailProfileInfo = ProfileFieldInfo(
        profileField = EditProfileField.EMAIL,
        visibility = Visibility.PRIVATE
    )

    ProfileHeader(
        emailProfileInfo,
        modifier = Modifier.padding(top = 32.dp)
    )

    // The email is shown read-only; edits are ignored.
    TextField(
        value = email.email,
        onValueChange = { },
        modifier = Modifier
            .semantics {
                // The TextField has no visible label, so this description is what screen readers
                // announce for it.
                contentDescription = emailLabel
            }
            .fillMaxWidth(),
        enabled = false,
        textStyle = MaterialTheme.typography.body1.copy(
            color = ThemeColors.silverGrey
        ),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = MaterialTheme.colors.onBackground,
            unfocusedIndicatorColor = ThemeColors.mistWhite,
            focusedLabelColor = MaterialTheme.colors.onBackground,
            cursorColor = MaterialTheme.colors.onBackground,
        ),
    )
}

/**
 * Centers the picture horizontally in a full-width row, 32dp below the toolbar.
 */
@Composable
private fun RenderProfilePicture(
    profilePicture: ProfilePictureViewState,
    onImageSelected: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 32.dp),
        horizontalArrangement = Arrangement.Center,
    ) {

        ProfilePicture(
            state = profilePicture,
            onImageSelected = onImageSelected,
            fileFilter = "image/*",
        )
    }
}

/**
 * Header first, then the username input; everything the input shows comes from usernameState.
 */
@Composable
private fun RenderUsername(
    usernameState: UsernameScreenViewState,
    onUsernameChanged: (String) -> Unit,
) {

    val usernameProfileInfo = ProfileFieldInfo(
        profileField = EditProfileField.USERNAME,
        visibility = Visibility.PUBLIC
    )

    ProfileHeader(
        usernameProfileInfo,
        modifier = Modifier.padding(top = 32.dp)
    )

    UsernameTextField(
        viewState = usernameState,
        onUsernameChanged = onUsernameChanged,
    )
}

/**
 * Public; a null list draws nothing, while an empty list is still handed to SocialLinks.
 */
@Composable
fun RenderWeblinks(
    socialLinks: List<SocialLinkViewState>?,
    onLinksTextChanged: (String, SocialPlatform) -> Unit,
    onLinkFocusChanged: (Boolean, SocialPlatform) -> Unit,
    onLinkTrailingIconClick: (SocialPlatform) -> Unit
) {
    // let serves only as a null check; socialLinks is a parameter, so it is smart-cast to non-null
    // inside the block.
    socialLinks?.let {
        SocialLinks(
            viewStateList = socialLinks,
            onTextChanged = onLinksTextChanged,
            onFocusChanged = onLinkFocusChanged,
            onTrailingIconClick = onLinkTrailingIconClick
        )
    }
}
