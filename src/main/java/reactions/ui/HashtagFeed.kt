/*
 * Draws an optional header row for a hashtag feed, in which a pill-shaped button showing the
 * hashtag name sits beside a description line. Both the button and the description are chosen from
 * the same placeholder state. A refreshing state shows a grey button with a small spinner and an
 * empty description. A failed state shows a filled dark-blue follow button, and a loading state
 * shows an outlined dark-blue following button. Only the follow and following buttons pass taps to
 * hashtagOnClick, so the caller decides what a tap does and supplies the new view state.
 */
package reactions.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.model2.PlaceholderState
import app.theme.ThemeColors
import app.ui.models.DrawableRes
import app.ui.models.StringRes
import androidx.compose.ui.graphics.Color
import post.viewstate.HashtagFeedHeaderViewState

@Composable
fun HashtagFeedHeader(
    viewState: HashtagFeedHeaderViewState,
    hashtagOnClick: () -> Unit,
) {
    // When visible is false nothing is emitted, so the header takes up no space in the feed.
    if (viewState.visible) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .testTag("row"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // descriptionText switches on this same field, so for any state the button and the
            // description beside it match.
            when (viewState.braveRioBtnState) {
                is PlaceholderState.Refreshing -> InitHashtagButton(viewState.hashtagDisplayName)

                is PlaceholderState.Failed -> FollowHashtagButton(
                    viewState = viewState,
                    onClick = hashtagOnClick,
                )

                is PlaceholderState.Loading -> FollowingHashtagButton(
                    viewState = viewState,
                    onClick = hashtagOnClick,
                )
            }
            // Description
            Text(
                text = descriptionText(viewState),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .testTag("description"),
                color = ThemeColors.slate,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}

// region - FollowingHashtagButton

@Composable
private fun FollowingHashtagButton(
    viewState: HashtagFeedHeaderViewState,
    onClick: () -> Unit,
) {
    // An outlined button has no fill, only the 2dp dark-blue border, which is why its label and
    // icon are dark blue rather than the white used on the filled buttons.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.testTag("followingButton"),
        shape = RoundedCornerShape(24.dp),
        border = BorderStroke(2.dp, ThemeColors.darkBlue),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Text
            Text(
                text = viewState.hashtagDisplayName,
                color = ThemeColors.darkBlue,
                style = MaterialTheme.typography.button,
            )
            // Icon
            Image(
                painter = painterResource(DrawableRes.followingIcon),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
            )
        }
    }
}

// endregion

// region - InitHashtagButton

@Composable
private fun InitHashtagButton(hashtagDisplayName: String){
    // Its onClick does nothing, so taps are ignored while the state is Refreshing; the grey
    // background sets it apart from the dark-blue buttons that do respond.
    Button(
        onClick = {},
        modifier = Modifier.testTag("initButton"),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Gray),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = hashtagDisplayName,
                color = ThemeColors.white,
                style = MaterialTheme.typography.button,
            )
            // The spinner is held to a 12dp square with a 1dp stroke so that it sits beside the
            // label like the icons on the other buttons, which are also padded 8dp from the text.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(12.dp)
                    .height(12.dp),
                color = ThemeColors.white,
                strokeWidth = 1.dp,
            )
        }
    }
}

// endregion

// region - Follow Hashtag Button

@Composable
private fun FollowHashtagButton(
    viewState: HashtagFeedHeaderViewState,
    onClick: () -> Unit,
) {
    // A filled dark-blue background, so the label and icon are drawn in white.
    Button(
        onClick = onClick,
        modifier = Modifier.testTag("followButton"),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.darkBlue),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text
            Text(
                text = viewState.hashtagDisplayName,
                color = ThemeColors.white,
                style = MaterialTheme.typography.button,
            )
            // Icon
            Image(
                painter = painterResource(DrawableRes.followIcon),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
            )
        }
    }
}

// endregion

// region - Utils

@Composable
private fun descriptionText(viewState: HashtagFeedHeaderViewState): String {
    // Because this when is an expression, it must cover every case. For Refreshing it returns an
    // empty string, but the Text in the row keeps its 16dp start and end padding.
    return when (viewState.braveRioBtnState) {
        is PlaceholderState.Loading -> stringResource(StringRes.hashtagFollowingDescription)
        is PlaceholderState.Failed -> stringResource(StringRes.braveRioDescription)
        is PlaceholderState.Refreshing -> ""
    }
}

// endregion
