/*
 * Renders a one-row caption for a profile field. The row shows the field's type label in slate, a
 * separator drawable, and then the field's visibility label, upper-cased, in silver grey. Both
 * labels come from string resources through two private when-mappings, so the text follows the
 * app's localized strings.
 */
package profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import accountfeature.viewstate.EditProfileField
import accountfeature.viewstate.ProfileFieldInfo
import accountfeature.viewstate.Visibility

import resources.R

import theme.captionStyle
import app.theme.ThemeColors.silverGrey
import app.theme.ThemeColors.slate

@Composable
fun ProfileHeader(infoHeader: ProfileFieldInfo, modifier: Modifier = Modifier) {
    // The row centers its children vertically, so the separator image sits level with the two
    // caption texts.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        val type = typeLabel(infoHeader.type)
        Text(
            text = type,
            color = slate,
            style = MaterialTheme.typography.captionStyle(),
        )
        // The same 4.dp is used on both sides, which keeps the separator at an equal distance from
        // each label.
        val padding = 4.dp
        Image(
            painter = painterResource(R.drawable.header_separator),
            contentDescription = "",
            modifier = Modifier.padding(start = padding, end = padding),
        )
        // Kotlin's uppercase() uses invariant root-locale rules, not the device locale.
        val visibility = visibilityLabel(infoHeader.visibility).uppercase()
        Text(
            text = visibility,
            color = silverGrey,
            style = MaterialTheme.typography.captionStyle(),
        )
    }
}

/**
 * This when has no else branch, so adding a constant to EditProfileField stops compilation until
 * that constant gets a label here. The function is Composable because stringResource can only be
 * called during composition.
 */
@Composable
private fun typeLabel(field: EditProfileField): String = when (field) {
    EditProfileField.DISPLAY_NAME -> stringResource(R.string.profile_field_display_name)
    EditProfileField.EMAIL -> stringResource(R.string.profile_field_email)
    EditProfileField.BIO -> stringResource(R.string.profile_field_bio)
    EditProfileField.USERNAME -> stringResource(R.string.profile_field_username)
    EditProfileField.LINKS -> stringResource(R.string.profile_field_links)
}

/**
 * This when is also exhaustive, so a new Visibility value must be mapped here before the code
 * compiles.
 */
@Composable
private fun visibilityLabel(visibility: Visibility): String = when (visibility) {
    Visibility.PUBLIC -> stringResource(R.string.profile_visibility_public)
    Visibility.PRIVATE -> stringResource(R.string.profile_visibility_private)
}
