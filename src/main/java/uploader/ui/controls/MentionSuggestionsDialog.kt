/*
 * Shows a popup of mention suggestions only when the state holds suggestions for a matched text
 * region, and renders nothing for any other state. The popup drops to the anchor's vertical offset
 * and holds two children: a scrolling list of rows (avatar, bold username, optional verified
 * badge) and a small outlined pointer shifted horizontally to the anchor's x. The list's height
 * cap is derived from a measured row height kept in remembered state, so the list is measured
 * first and then recomposed with a cap fitting three and a half rows. Tapping a row reports that
 * row's username, together with the shared match region, to the request callbacks.
 */
package uploader.ui.controls

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.BorderStroke
import app.composables.RemoteMedia
import resources.R
import app.theme.ThemeColors.black
import app.theme.ThemeColors.white
import compose.extensions.toDp
import compose.extensions.toPx
import ui.callbacks2.RequestCallbacks
import ui.tokens.SizeTokens
import ui.tokens.SpacingTokens
import mention.SuggestionsState

@Composable
private fun DialogPointer(
    pointerX: Int
) {
    // With a pointerX of 100 px and a 12 px pointer, the pointer's left edge lands at 94 px, which
    // centres it on the anchor.
    val pointerTipOffset = getPointerTipOffset(pointerX)
    Column(
        modifier = Modifier
            .offset {
                // Only the horizontal position moves here; the vertical drop comes from the
                // popup's own offset.
                IntOffset(pointerTipOffset, y = 0)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A square of smallSpacing on each side, filled white and then outlined in black along the
        // path built for the same size.
        Spacer(
            Modifier
                .size(SpacingTokens.smallSpacing)
                .graphicsLayer {
                    shape = CornerBadgeShape.createPainter()
                    // Clipping in the layer also applies to the fill and outline that follow in
                    // the chain, so neither is drawn outside the shape.
                    clip = true
                }
                .background(white)
                .drawBehind {
                    // The stroke is 1 dp converted to pixels, and it is drawn after the white
                    // fill, so the outline sits on top of it.
                    drawPath(
                        path = CornerBadgeShape.buildQuadPath(size),
                        color = black,
                        style = Stroke(width = 1f.dp.toPx())
                    )
                }
        )
    }
}

@Composable
fun MentionSuggestionsDialog(
    mentionSuggestions: SuggestionsState,
    events: RequestCallbacks,
    anchorOffset: IntOffset,
) {
    // Any other state emits nothing, so the popup disappears as soon as the state leaves this
    // case.
    if (mentionSuggestions is SuggestionsState.ExistingSuggestionsInRegion) {
        // x stays 0 because only y follows the anchor; the pointer handles the horizontal anchor
        // position on its own.
        Popup(offset = IntOffset(x = 0, y = anchorOffset.y)) {
            SuggestionsListDialog(
                mentionSuggestions = mentionSuggestions,
                events = events
            )

            // Emitted after the list, so where the two overlap at the list's top edge the pointer
            // is drawn above it.
            DialogPointer(anchorOffset.x)
        }
    }
}


@Composable
private fun SuggestionsListDialog(
    mentionSuggestions: SuggestionsState.ExistingSuggestionsInRegion,
    events: RequestCallbacks
) {
    // Starts at 0 and is overwritten with each row's measured height in pixels. With an empty list
    // it stays 0, and the cap then covers only the padding and spacing.
    val elementHeights = remember { mutableStateOf(0) }

    // Pushed down by half the pointer's size, so the pointer drawn at the popup's top overlaps the
    // list's upper border.
    Surface(
        modifier = Modifier
            .testTag("suggestionsDialog")
            .fillMaxWidth()
            .padding(
                horizontal = SpacingTokens.mediumSpacing
            )
            .offset(
                y = SpacingTokens.smallSpacing / 2
            ),
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(
            width = 0.5f.dp,
            color = black
        )
    ) {
        // The cap reads elementHeights, so the first pass uses the padding-only bound. Once a row
        // reports its height, the state change recomposes the list with a row-based bound: a 40 px
        // row gives 140 px, converted to dp, plus the padding and three gaps. Past that height the
        // list scrolls.
        LazyColumn(
            modifier = Modifier
                .heightIn(
                    max = getSuggestionsDialogMaxHeight(
                        elementHeights = elementHeights.value
                    )
                )
                .padding(
                    horizontal = SizeTokens.mediumIcon,
                    vertical = SizeTokens.iconSpacingStart
                ),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.largeSpacing)
        ) {
            // Rows are indexed by position into suggestions, one row per entry.
            items(mentionSuggestions.suggestions.size) { currentPosition ->
                val currentSuggestion = mentionSuggestions.suggestions[currentPosition]
                Row(
                    modifier = Modifier
                        .onSizeChanged {
                            // Every row writes to the same state, so if rows differ in height,
                            // whichever reports last sets the cap.
                            elementHeights.value = it.height
                        }
                        .clickable {
                            // Every row passes the same matchRegion; only the username differs,
                            // and it is sent as the route.
                            events.onRequest(
                                route = currentSuggestion.username,
                                region = mentionSuggestions.matchRegion
                            )
                        },
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.largeSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RemoteMedia(
                        url = currentSuggestion.avatar,
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(dimensionResource(R.dimen.avatar_size)),
                        placeholder = R.drawable.avatar_placeholder
                    )

                    Text(
                        text = currentSuggestion.username,
                        modifier = Modifier.wrapContentWidth(),
                        fontWeight = FontWeight.Bold
                    )

                    // The badge is added only for verified users, so unverified rows end right
                    // after the username.
                    if (currentSuggestion.isVerified) {
                        Image(
                            painter = painterResource(R.drawable.ic_verified),
                            contentDescription = stringResource(R.string.verified_content_description),
                            modifier = Modifier.size(dimensionResource(R.dimen.verified_icon_size)),
                            alignment = Alignment.Center
                        )
                    }
                }
            }
        }
    }
}

// Shifts the pointer back by half its width so that its tip sits at pointerX.
@Composable
private fun getPointerTipOffset(pointerX: Int): Int {
    val halfPointerSpace = SpacingTokens.smallSpacing.toPx() / 2
    // The result is in pixels, the same unit as pointerX, and it is used directly as the x offset.
    return pointerX - halfPointerSpace
}

// Room for three and a half rows plus the list's vertical padding and row spacing.
@Composable
private fun getSuggestionsDialogMaxHeight(elementHeights: Int) =
    (elementHeights * 3.5).toInt().toDp() + SizeTokens.iconSpacingStart * 2 + SpacingTokens.largeSpacing * 3
