/*
 * Draws the 80 dp info panel for a video: a title, an optional subtitle, and a row holding the
 * start time or duration with an optional info icon. VideoInfo works out the time text once and
 * passes a shared 20 sp line height to Title and Subtitle. Title and VideoInfo both check whether
 * the subtitle is empty, so the subtitle row is dropped and the title gets up to two lines. A
 * click anywhere in the box goes to the supplied listener.
 */
package app.luna.labels

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.formatDateTime
import app.theme.AppTypography
import app.theme.label1
import app.theme.labelLarge
import app.theme.ThemeColors
import app.video.ContentItem
import ui.ColorIds
import ui.DimenIds
import ui.DrawableIds
import ui.StringIds


@Composable
private fun InfoIcon() {
    Image(
        painter = painterResource(id = DrawableIds.infoIcon),
        contentDescription = stringResource(StringIds.infoIconDescription),
        modifier = Modifier
            .padding(end = dimensionResource(DimenIds.horizontalPadding))
            .width(dimensionResource(DimenIds.infoIconSize))
            .height(dimensionResource(DimenIds.infoIconSize))
    )
}

@Composable
private fun Subtitle(
    item: ContentItem.Video,
    lineHeight: TextUnit
) {
    Text(
        text = item.subtitle,
        modifier = Modifier.padding(horizontal = dimensionResource(DimenIds.horizontalPadding)),
        color = colorResource(ColorIds.videoInfoText),
        fontWeight = FontWeight.Bold,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.typography.labelLarge,
    )
}

/**
 * This is a RowScope extension so that weight(1f) can give the text all the row width the icon
 * leaves free. The caller's modifier comes before the weight and the padding.
 */
@Composable
fun RowScope.TimeInfo(
    startTimeOrDuration: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = startTimeOrDuration,
        modifier = modifier
            .weight(1f)
            .padding(
                horizontal = dimensionResource(DimenIds.horizontalPadding),
            ),
        color = colorResource(ColorIds.videoInfoText),
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.typography.label1,
    )
}

@Composable
private fun Title(
    item: ContentItem.Video,
    lineHeight: TextUnit
) {
    // This caps the text at two 20 sp lines in either case: a one-line title plus a subtitle, or a
    // title of up to two lines alone.
    val maxLines = if (item.subtitle.isNotEmpty()) {
        1
    } else {
        2
    }
    Text(
        text = item.title,
        modifier = Modifier
            .padding(top = 9.dp)
            .padding(horizontal = dimensionResource(DimenIds.horizontalPadding))
            .then(
                // Without a subtitle the title keeps room for two lines
                if (item.subtitle.isEmpty()) {
                    // 20 sp times 2 gives 40 sp, which is turned into dp through the current
                    // density. A one-line title then still takes two lines of height, so the time
                    // row stays at the same height on every card.
                    Modifier.sizeIn(minHeight = with(LocalDensity.current) { (lineHeight * 2).toDp() })
                } else {
                    Modifier
                }
            ),
        color = colorResource(ColorIds.videoInfoText),
        fontWeight = FontWeight.Bold,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = AppTypography.typography.labelLarge,
    )
}

@Composable
fun VideoInfo(
    item: ContentItem.Video,
    showIcon: Boolean,
    onInfoClick: View.OnClickListener,
    modifier: Modifier = Modifier,
) {
    val timeText = getStartTimeOrDuration(item)
    val lineHeight = 20.sp
    Box(
        modifier = modifier
            .height(80.dp)
            .background(ThemeColors.charcoal)
            .clickable { onInfoClick.onClick(null) }
    ) {
        Column {
            Title(item, lineHeight)
            if (item.subtitle.isNotEmpty()) {
                Subtitle(item, lineHeight)
            }

            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                TimeInfo(
                    startTimeOrDuration = timeText,
                    modifier = Modifier.padding(top = 7.dp)
                )
                // The icon comes after the weighted text, so long time text is ellipsized rather
                // than pushing the icon off the row.
                if (showIcon) {
                    InfoIcon()
                }
            }
        }
    }
}

/**
 * This has to be composable because it reads string resources during composition.
 */
@Composable
private fun getStartTimeOrDuration(item: ContentItem.Video): String {
    val durationText: String =
        item.durationInMinutes?.toString() ?: ""
    val timeText: String? = item.scheduledStartDate?.formatDateTime("HH:mm")
    // A duration wins over a start time. A duration of 45 uses durationFormat with "45", even if a
    // start date is set. With no duration, the start date is shown as "HH:mm" inside
    // startTimeFormat. With neither, the text is "".
    return if (durationText.isEmpty()) {
        timeText?.let {
            stringResource(StringIds.startTimeFormat).format(it)
        } ?: ""
    } else {
        stringResource(id = StringIds.durationFormat).format(durationText)
    }
}
