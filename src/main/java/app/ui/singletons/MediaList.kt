/*
 * Renders a screen of media items: MediaListScreen builds a Scaffold with a top bar holding one
 * back button, and a body that is a lazily built column of items followed by an add button. Each
 * item shows remote media with a remove control in its top-right corner. Every user action goes to
 * the single RefreshCallbacks instance passed down from the screen, so the caller decides what
 * each callback does.
 */
package app.ui.singletons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.compose.buttons.ToolbarButton
import uploader.ui.controls.RemoveMediaItem
import ui.callbacks2.RefreshCallbacks
import app.composables.RemoteMedia
import ui2.MediaUI as MediaUi
import app.theme.ThemeColors
import toolbar.TourmaletToolbar

@Composable
fun MediaExpandedItem(
    media: MediaUi,
    events: RefreshCallbacks,
    modifier: Modifier,
) {
    // The Box lets the remove control overlay the media, because children are drawn in order and
    // the later child sits on top.
    Box(
        modifier = modifier.fillMaxSize()
    ) {

        // The enabled flag follows the item's isVideo value. FillHeight scales the media to the
        // box height while keeping its aspect ratio.
        RemoteMedia(
            url = media.url,
            modifier = Modifier.fillMaxSize(),
            enabled = media.isVideo,
            contentScale = ContentScale.FillHeight,
        )

        // A removal is reported through events.showMessage.
        RemoveMediaItem(
            media = media,
            width = 50.dp,
            onRemoveMediaEvent = events::showMessage,
            modifier = modifier.align(Alignment.TopEnd),
        )
    }
}

@Composable
private fun MediaList(
    list: List<MediaUi>,
    events: RefreshCallbacks,
) {
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // One item is composed per list element, so an empty list shows only the add button.
        items(list) {
            MediaExpandedItem(media = it, events = events, modifier = Modifier)
        }

        item {
            // The add button calls events.hideMessage.
            AddMediaButton(onClick = events::hideMessage)
        }
    }
}

@Composable
private fun AddMediaButton(
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(80.dp)
            .fillMaxWidth(),
        colors = ButtonDefaults
            .buttonColors(
                ThemeColors.white,
                ThemeColors.darkBlue
            ),
        content = MediaListSingletons
            .outlinedButtonContent
    )
}

@Composable
private fun TopBarContent(events: RefreshCallbacks) {
    TourmaletToolbar("") {
        // Pressing the back button calls events.onRefresh.
        ToolbarButton(
            text = stringResource(R.string.back),
            onClick = events::onRefresh,
            enabled = true
        )
    }
}

@Composable
fun MediaListScreen(
    mediaItems: List<MediaUi>,
    events: RefreshCallbacks
) {
    Scaffold(
        scaffoldState = rememberScaffoldState(),
        topBar = {
            TopBarContent(events)
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding())
            ) {
                MediaList(
                    list = mediaItems,
                    events = events,
                )
            }
        }
    )
}
