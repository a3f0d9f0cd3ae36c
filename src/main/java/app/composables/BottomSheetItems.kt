/*
 * Renders a bottom sheet as a vertical list of tappable rows, one per item, each showing an icon
 * and a title picked by matching the item, and reports taps through a caller-supplied callback. A
 * separate composable shows a centred banned-user notice with a title and message instead of
 * actions. The icon and title lookups read resources, so they are composable and run while each
 * row is composed.
 */
package app.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetItem
import commonfeature.R
import app.theme.ThemeColors

@Composable
fun BottomSheetItems(
    items: List<BottomSheetItem>,
    onItemClick: (BottomSheetItem) -> Unit,
) {
    Column {
        // Rows follow list order; an empty list gives an empty column, and a duplicate item gives
        // a duplicate row that passes the same item back.
        items.forEach { item ->
            RenderRow(item, onItemClick)
        }
    }
}

@Composable
fun BottomSheetUserBanned(){
    // Takes no input and no callback, so nothing in this notice responds to taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Row {
            Text(
                text = stringResource(R.string.bottom_sheet_banned_title),
                color = ThemeColors.slate,
                style = MaterialTheme.typography.h6)
        }
        Row {
            Text(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                text = stringResource(R.string.bottom_sheet_banned_message),
                color = ThemeColors.slate,
                style = MaterialTheme.typography.body2)
        }
    }
}

@Composable
private fun RenderRow(
    item: BottomSheetItem,
    onItemClick: (BottomSheetItem) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onItemClick(item)
            }
            .padding(16.dp),
    ) {
        // The title doubles as the icon's content description, so screen readers announce the same
        // text that is shown.
        Icon(painter = icon(item = item), contentDescription = title(item = item))
        Text(
            modifier = Modifier.padding(start = 32.dp),
            text = title(item = item),
            color = ThemeColors.slate,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
private fun icon(item: BottomSheetItem): Painter {
    // This when has no else branch, so each new BottomSheetItem value needs a branch here and a
    // matching one in title.
    return when (item) {
        BottomSheetItem.First -> painterResource(R.drawable.bottom_sheet_first)
        BottomSheetItem.Second -> painterResource(R.drawable.bottom_sheet_second)
    }
}

@Composable
private fun title(item: BottomSheetItem): String {
    return when (item) {
        BottomSheetItem.First -> stringResource(R.string.bottom_sheet_first)
        BottomSheetItem.Second -> stringResource(R.string.bottom_sheet_second)
    }
}
