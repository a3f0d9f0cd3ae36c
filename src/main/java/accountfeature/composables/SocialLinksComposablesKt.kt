/*
 * Renders an editable list of social link text fields, one per SocialLinkViewState, framed by a
 * links header and a footer note that appear only when the list has entries. Each field reports
 * edits, focus changes and trailing icon clicks through the callbacks, tagged with that field's
 * SocialPlatform, so the text and flags live with the caller and come back in as a new list on
 * recomposition. A field whose state is in error gets a message line beneath it, taken from the
 * state's message resource.
 */
package accountfeature.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.SecondaryTextColor
import app.locale2.ColorResIds
import kx.DimenResIds
import kx.DrawableResIds
import kx.StringResIds
import profile.ui.ProfileHeader
import app.profile.links.SocialLinkViewState
import profile.model.SocialPlatform
import accountfeature.viewstate.EditProfileField
import accountfeature.viewstate.ProfileFieldInfo
import accountfeature.viewstate.Visibility
import ux.dpToSp

@Composable
fun SocialLinks(
    viewStateList: List<SocialLinkViewState>,
    onTextChanged: (text: String, platform: SocialPlatform) -> Unit,
    onFocusChanged: (focused: Boolean, platform: SocialPlatform) -> Unit,
    onTrailingIconClick: (platform: SocialPlatform) -> Unit
) {
    Column {
        // The public links header is shown only when there is at least one link; with an empty
        // list the column holds just the spacer below.
        if (viewStateList.isNotEmpty()) {
            ProfileHeader(
                infoHeader = ProfileFieldInfo(EditProfileField.LINKS, Visibility.PUBLIC),
                modifier = Modifier.padding(top = 32.dp)
            )
        }

        // This spacer is emitted even for an empty list, so the section always takes up at least
        // this height.
        Spacer(modifier = Modifier.height(dimensionResource(DimenResIds.socialLinksHeaderSpacing)))

        viewStateList.forEach { viewState ->
            val iconContainerDescription = stringResource(StringResIds.socialLinkFieldDescription, *emptyArray<Any>())
            val text = viewState.text
            TextField(
                value = text,
                onValueChange = {
                    onTextChanged(
                        it,
                        viewState.platform
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Fires on every focus change, gaining and losing alike, so the caller
                        // receives both true and false for the same platform.
                        onFocusChanged(it.isFocused, viewState.platform)
                    }
                    .semantics {
                        // Replaces the field's content description with the shared string above.
                        contentDescription = iconContainerDescription
                    },
                label = { TextFieldLabel(viewState.text, viewState.labelText, viewState.labelIcon) },
                trailingIcon = {
                    if (viewState.showTrailingIcon) {
                        // The slot stays empty when showTrailingIcon is false; when the link is
                        // locked the button is disabled, so clicks never reach
                        // onTrailingIconClick.
                        IconButton(
                            onClick = {
                                onTrailingIconClick(viewState.platform)
                            },
                            enabled = !viewState.isLocked
                        ) {
                            // The locked drawable pairs with the disabled button, and the unlocked
                            // one with the clickable button; Color.Unspecified keeps the
                            // drawable's own colors instead of the default icon tint.
                            Icon(
                                painter = painterResource(
                                    id = if (viewState.isLocked) DrawableResIds.trailingIconLocked else DrawableResIds.trailingIconUnlocked
                                ),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                        }
                    }
                },
                isError = viewState.isError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    focusedIndicatorColor = colorResource(ColorResIds.textFieldAccent),
                    unfocusedIndicatorColor = colorResource(ColorResIds.textFieldUnfocusedIndicator),
                    focusedLabelColor = colorResource(ColorResIds.textFieldAccent),
                    cursorColor = colorResource(ColorResIds.textFieldAccent),
                    backgroundColor = colorResource(ColorResIds.textFieldBackground)
                )
            )

            // The error line relies on errorMessageRes being set whenever isError is true; the
            // non-null assertion throws if it is missing.
            if (viewState.isError) {
                Text(
                    text = stringResource(id = viewState.errorMessageRes!!),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption,
                    modifier = Modifier.padding(start = dimensionResource(DimenResIds.socialLinkSpacing))
                )
            }

            // Trailing spacing after each entry, so the last field is also separated from the
            // footer by this gap.
            Spacer(
                modifier = Modifier.height(dimensionResource(DimenResIds.socialLinkSpacing))
            )
        }

        // Same guard as the header, so an empty list shows neither header nor footer.
        if (viewStateList.isNotEmpty()) {
            SocialLinksFooter()
        }
    }
}

/**
 * Secondary-colored explanatory note whose font size is converted from a dimension resource to sp.
 */
@Composable
private fun SocialLinksFooter() {
    Text(
        text = stringResource(StringResIds.socialLinksFooter),
        color = SecondaryTextColor,
        fontSize = dpToSp(dimensionResource(DimenResIds.socialLinksFooterTextSize))
    )
}
