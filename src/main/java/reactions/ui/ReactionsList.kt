/*
 * Shows a scrollable list of users who reacted. Each row has an avatar with a small reaction
 * badge, the username, an optional verified badge and a follow or following button. ReactionsList
 * reads the users and the loading flag from the view state, builds one ReactionUserRow per user
 * and lays a small spinner over the bottom of the list while loading. Taps on a row and on its
 * button go out through callbacks along with that row's user. Reaching the end of the list
 * triggers loadMore.
 */
package reactions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.binders.onEndOfListReached
import app.feed.model.Reaction
import app.feed.model2.ReactionUserUI
import app.feed.model2.ReactionsListViewState
import app.composables.RemoteMedia
import app.theme.ThemeColors.slate
import app.ui.models.DrawableRes
import app.ui.models.StringRes
import app.compose.buttons.BlueFillButton
import app.compose.buttons.BlueOutlineButton
import app.compose.buttons.ButtonSize

@Composable
fun ReactionsList(
    viewState: ReactionsListViewState,
    onFollowButtonClick: (ReactionUserUI) -> Unit,
    onListItemClick: (ReactionUserUI) -> Unit,
    loadMore: () -> Unit
) {
    // The state is remembered so the scroll position survives recomposition. The same object goes
    // to LazyColumn and to the end-of-list check below, so that check sees the list's real scroll
    // state.
    val lazyListState = rememberLazyListState()

    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        LazyColumn(
            modifier = Modifier.testTag("reactionColumn"),
            state = lazyListState
        ) {
            // No key is given, so rows are identified by their position in reactionUsers.
            items(items = viewState.reactionUsers) {
                ReactionUserRow(it, onFollowButtonClick, onListItemClick)
            }
        }

        // The spinner is a sibling of LazyColumn inside the Box, not a list item. It is drawn on
        // top of the list at the bottom centre and does not scroll with it.
        if (viewState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp)
                    .align(Alignment.BottomCenter),
                strokeWidth = 2.dp
            )
        }
    }

    // loadMore is passed as the action for onEndOfListReached, which is given the same
    // lazyListState that drives the LazyColumn above.
    lazyListState.onEndOfListReached { loadMore() }
}

@Composable
private fun ReactionUserRow(
    user: ReactionUserUI,
    onFollowButtonClick: (ReactionUserUI) -> Unit,
    onListItemClick: (ReactionUserUI) -> Unit
) {
    // The whole padded row is clickable and reports the row's user through onListItemClick.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth()
            .clickable { onListItemClick(user) },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Inside the Box, children declared later draw on top. The reaction icon comes after the
        // avatar, so it overlaps the avatar's bottom-end corner.
        Box {
            RemoteMedia(
                url = user.profileImg,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(32.dp, 32.dp),
                placeholder = DrawableRes.ic_profile_placeholder,
                contentDescription = stringResource(id = StringRes.profile_image_content_description),
                contentScale = ContentScale.Crop
            )

            Image(
                painter = reactionIcon(reaction = user.reaction),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(14.dp, 14.dp),
            )
        }

        // The string is resolved here because stringResource is composable. It cannot be called
        // inside the non-composable semantics lambda.
        val usernameDescription = stringResource(id = StringRes.username_content_description)
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .semantics { contentDescription = usernameDescription },
            text = user.username,
            style = MaterialTheme.typography.body1,
            color = slate
        )

        if (user.isVerified) {
            Image(
                painter = painterResource(id = DrawableRes.ic_user_badge),
                contentDescription = stringResource(id = StringRes.badge_content_description),
                modifier = Modifier.size(12.dp, 12.dp)
            )
        }

        // The weighted spacer takes all leftover width, which pushes the follow button to the
        // row's end.
        Spacer(modifier = Modifier.weight(1f))

        // followButtonVisible hides both buttons. isFollowing only picks which style is shown.
        // Both call the same onFollowButtonClick, so the receiver must use the user's isFollowing
        // to decide between following and unfollowing.
        if (user.followButtonVisible) {
            if (user.isFollowing) {
                val followingText = stringResource(StringRes.following)
                BlueOutlineButton(
                    text = followingText,
                    modifier = Modifier
                        .width(120.dp)
                        .semantics {
                            contentDescription = followingText
                        },
                    size = ButtonSize.Small,
                    onClick = { onFollowButtonClick(user) },
                )
            } else {
                val followText = stringResource(StringRes.follow)
                BlueFillButton(
                    text = followText,
                    modifier = Modifier
                        .height(32.dp)
                        .width(120.dp)
                        .semantics {
                            contentDescription = followText
                        },
                    size = ButtonSize.Small,
                    onClick = { onFollowButtonClick(user) }
                )
            }
        }
    }
}

/**
 * The when is used as an expression with no else branch, so every Reaction value needs its own
 * drawable here for the code to compile.
 */
@Composable
private fun reactionIcon(reaction: Reaction) = painterResource(
    id = when (reaction) {
        Reaction.LIKE -> DrawableRes.ic_reaction_like
        Reaction.LOVE -> DrawableRes.ic_reaction_love
        Reaction.LAUGH -> DrawableRes.ic_reaction_laugh
        Reaction.SAD -> DrawableRes.ic_reaction_sad
        Reaction.ANGRY -> DrawableRes.ic_reaction_angry
        Reaction.WOW -> DrawableRes.ic_reaction_wow
    }
)
