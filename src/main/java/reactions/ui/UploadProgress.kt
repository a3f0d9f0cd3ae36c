/*
 * Renders an upload status panel from a LoadingState2. It returns early when the state is hidden;
 * otherwise it stacks a header row above a linear progress bar in a white column. The header and
 * the bar each branch on the same state, so Idle, Progress and Failed each get their own message
 * and bar colour. Only Failed adds a retry icon, which calls the state's retryAction. Test tags on
 * the container, message, retry button and bar let UI tests find each part.
 */
package reactions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.body3
import app.theme.ThemeColors
import app.ui.models.DimenRes
import app.ui.models.DrawableRes
import app.ui.models.StringRes
import post.viewstate.LoadingState2

@Composable
fun UploadProgress(
    state: LoadingState2
) {
    // Nothing is drawn while the upload progress is hidden
    if (state is LoadingState2.Hidden) return
    // The "containerView" tag is applied only after the hidden check has returned, so finding it
    // in a test means a non-hidden state is being shown.
    val modifier = Modifier
        .testTag("containerView")
        .background(ThemeColors.white)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is emitted before the bar, so the message and retry button sit above the
        // progress line.
        UploadProgressHeader(state)
        UploadProgressBar(state)
    }
}

@Composable
private fun UploadProgressHeader(state: LoadingState2) {
    val modifier = Modifier
        .fillMaxWidth()
        .padding(dimensionResource(DimenRes.headerPadding))
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any state not matched here falls into the empty else branch, which leaves the row empty
        // but still padded.
        when (state) {
            LoadingState2.Idle -> {
                ProgressMessage(
                    message = stringResource(StringRes.idleMessage),
                )
            }
            is LoadingState2.Progress -> {
                ProgressMessage(
                    message = stringResource(StringRes.progressMessage),
                )
            }
            is LoadingState2.Failed -> {
                // The failure text is read once and reused as the retry icon's content
                // description, so accessibility services announce the same text the user sees.
                val message = stringResource(StringRes.failedMessage)
                ProgressMessage(
                    message = message,
                )
                // The weighted spacer takes up all remaining row width, which pushes the retry
                // button to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                RetryButton(
                    text = message,
                    onClick = state.retryAction
                )
            }
            else -> {}
        }
    }
}

@Composable
private fun ProgressMessage(message: String) {
    val style = MaterialTheme.typography.body3
    Text(
        text = message,
        modifier = Modifier
            .padding(dimensionResource(DimenRes.messagePadding))
            .fillMaxWidth(0.8f)
            .testTag("textProgressMessage"),
        color = Color.Black,
        fontWeight = FontWeight.Normal,
        style = style
    )
}

@Composable
private fun RetryButton(text: String, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag("retryButton")
    ) {
        Icon(
            painter = painterResource(DrawableRes.retryIcon),
            contentDescription = text,
            tint = Color.Cyan
        )
    }
}


@Composable
private fun UploadProgressBar(state: LoadingState2) {
    // Idle and Failed both draw a full bar (1f) and differ only in colour. Progress uses
    // progressFraction, so 0.25 fills a quarter of the bar. Any other state gives an empty grey
    // bar.
    val (progressColor, progressValue) = when (state) {
        LoadingState2.Idle -> ThemeColors.deepNavy to 1f
        is LoadingState2.Progress -> ThemeColors.darkBlue to state.progressFraction
        is LoadingState2.Failed -> ThemeColors.lightGrey to 1f
        else -> Color.Gray to 0f
    }
    // The silverGrey background is the unfilled track that shows behind the coloured portion.
    LinearProgressIndicator(
        progress = progressValue,
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .testTag("progressLayout"),
        color = progressColor,
        backgroundColor = ThemeColors.silverGrey
    )
}
