/*
 * Shows a video's title, scheduled date and either its duration or its start time as three stacked
 * rows on a charcoal box. A tap anywhere on the box is forwarded to the given listener. The two
 * private helpers turn the item's optional fields into the text of the second and third rows.
 */
package app.luna.labels

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.extensions.formatDateTime
import app.theme.ThemeColors
import app.video.ContentItem
import ui.StringIds
import androidx.compose.ui.res.stringResource

@Composable
fun VideoTimeInfo(
    item: ContentItem.Video,
    onInfoClick: View.OnClickListener,
    modifier: Modifier = Modifier,
) {
    // The click passes null as the view, so the listener cannot use its view argument.
    Box(
        modifier = modifier
            .background(color = ThemeColors.charcoal)
            .clickable(onClick = { onInfoClick.onClick(null) })
    ) {
        Column {
            // The video's title first, so that the tiles of a rail tell their videos apart.
            Row {
                TimeInfo(item.title)
            }

            Row {
                TimeInfo(formatDate(item))
            }

            Row {
                TimeInfo(formatEventTime(item))
            }
        }
    }
}

private fun formatDate(item: ContentItem.Video): String {
    // A video with no scheduled start date gets an empty string, leaving the second row blank.
    return item.scheduledStartDate?.formatDateTime("d MMM yyyy") ?: ""
}

// Shows the duration when known, otherwise the start time.
@Composable
private fun formatEventTime(item: ContentItem.Video): String {
    val append = item.durationInMinutes?.toString() ?: ""
    val startDate = item.scheduledStartDate?.formatDateTime("HH:mm").orEmpty()
    // The branch tests the string, not the duration, so a duration of 0 still becomes "0" and uses
    // the duration format. With durationInMinutes = 45, "45" goes into durationFormat. Only a null
    // duration falls back to the start time, which is empty when the date is also null.
    return when (append.isEmpty()) {
        true -> stringResource(StringIds.startTimeFormat).format(startDate)
        else -> stringResource(StringIds.durationFormat).format(append)
    }
}
