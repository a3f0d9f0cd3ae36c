/*
 * Shows a banner card that slides in and out with the given state and holds an info icon, a
 * one-line title and a close button in a row. WhatCanIWatch is the public entry point. It shows
 * the card only while the state equals Shown, and it forwards taps on the card to onClick and taps
 * on the close button to onClose. The private composables only draw pieces; the card hides only
 * when the caller passes a different state.
 */
package app.luna.labels

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.cardShape
import app.state5.BannerState as WhatCanIWatchState
import app.theme.labelLarge
import app.theme.ThemeColors
import ui.R

@Composable
private fun InfoButton() {
    // The icon has 14dp on each side and no click handler, so a tap on it falls through to the
    // card's clickable.
    Icon(
        painter = painterResource(R.drawable.ic_info),
        contentDescription = stringResource(R.string.info_button_description),
        modifier = Modifier.padding(horizontal = 14.dp),
        tint = Color.White,
    )
}

@Composable
fun WhatCanIWatch(
    state: WhatCanIWatchState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // A minimum height keeps the box measurable while the card is hidden
    Box(
        modifier = modifier.defaultMinSize(minHeight = 1.dp),
    ) {
        // The title is read here because stringResource is composable and cannot be called inside
        // the non-composable semantics lambda below.
        val title = stringResource(R.string.what_can_i_watch)
        // Any state other than Shown hides the card. Both lambdas return the negated full content
        // height, so 60px of content gives -60.
        AnimatedVisibility(
            visible = state == WhatCanIWatchState.Shown,
            enter = expandVertically(initialHeight = { -it }),
            exit = shrinkVertically(targetHeight = { -it }),
        ) {
            // The clickable and semantics come before the padding, so the 13dp top and 16dp side
            // margins are part of the tappable area, while the card's background and border are
            // drawn inside them.
            Card(
                modifier = Modifier
                    .clickable { onClick() }
                    .semantics {
                        contentDescription = title
                    }
                    .padding(top = 13.dp)
                    .padding(horizontal = 16.dp),
                shape = MaterialTheme.shapes.cardShape,
                backgroundColor = ThemeColors.slate,
                border = BorderStroke(
                    width = 2.dp,
                    color = ThemeColors.mediumGrey
                ),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    InfoButton()

                    // Weight 1 gives the title whatever width the icon and the 44dp button leave,
                    // so long text is cut off instead of pushing the button out of the row.
                    WhatCanIWatchTitle(
                        Modifier.weight(1f)
                    )

                    // This only calls onClose; the card stays visible until the state passed in
                    // changes.
                    WhatCanIWatchCloseButton(onClose)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun WhatCanIWatchCloseButton(onClose: () -> Unit) {
    // Lets the button keep its own 44dp size instead of the enforced touch target
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        IconButton(
            onClick = onClose,
            modifier = Modifier.size(44.dp),
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
}

@Composable
private fun WhatCanIWatchTitle(modifier: Modifier = Modifier) {
    // String.uppercase() ignores the device locale, and with one line and ellipsis overflow, long
    // translations end in "…".
    Text(
        text = stringResource(R.string.what_can_i_watch).uppercase(),
        modifier = modifier,
        color = Color.White,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.labelLarge,
    )
}
