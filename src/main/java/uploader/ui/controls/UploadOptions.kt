package uploader.ui.controls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.uistate.ScreenState
import ui.callbacks2.UploadOptionsBarEvents
import ui.callbacks2.UploadOptionsSheetEvents
import uploader.R

/**
 * The upload options in the order they are offered, each with its label. The upload view model
 * acts on them in onState: Empty adds a hashtag, Content opens the gallery, Retry takes a photo,
 * Loading goes to the bike vault and Error to the show upload.
 */
private val uploadOptions = listOf(
    ScreenState.Empty to R.string.upload_option_hashtag,
    ScreenState.Content to R.string.upload_option_gallery,
    ScreenState.Retry to R.string.upload_option_camera,
    ScreenState.Loading to R.string.upload_option_bike_vault,
    ScreenState.Error to R.string.upload_option_show,
)

/** A row of the upload options under the form, ending with the button that opens the sheet. */
@Composable
fun UploadOptionsBar(events: UploadOptionsBarEvents, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth().testTag("upload_options_bar")) {
        LazyRow(Modifier.weight(1f)) {
            items(uploadOptions) { (option, label) ->
                TextButton(onClick = { events.onOptionSelected(option) }) {
                    Text(stringResource(label), color = ThemeColors.darkBlue)
                }
            }
        }
        TextButton(onClick = events::onShowOptions) {
            Text(stringResource(R.string.upload_options_more), color = ThemeColors.darkBlue)
        }
    }
}

/** The options as a list in the bottom sheet, with a last row that closes the sheet. */
@Composable
fun UploadOptionsSheet(events: UploadOptionsSheetEvents) {
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp).testTag("upload_options_sheet")) {
        uploadOptions.forEach { (option, label) ->
            Text(
                stringResource(label),
                Modifier.fillMaxWidth().clickable { events.onOptionSelected(option) }.padding(24.dp, 12.dp),
                style = MaterialTheme.typography.body1,
            )
        }
        Text(
            stringResource(R.string.leaving_draft_cancel),
            Modifier.fillMaxWidth().clickable { events.onDismiss() }.padding(24.dp, 12.dp),
            color = ThemeColors.darkBlue,
            style = MaterialTheme.typography.body1,
        )
    }
}
