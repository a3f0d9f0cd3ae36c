/*
 * Composes a screen that lists upload categories inside a scaffold whose top bar back navigation
 * calls events.onHide. The content branches on MediaPickerState: Loaded hands its items to the
 * category list, Empty calls renderLoading, Idle shows an error message whose retry button calls
 * events.onShow, and any other state leaves the column empty. The list chooses between a
 * two-column grid and a single column from flags.isFlagUnset(), puts a header first, and renders
 * each category as a card that passes that category to events.onUpdate when tapped.
 */
package app.ui.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dalledex.MediaPickerState
import app.composables.RemoteMedia
import app.epoxy2.R
import app.text.isFlagUnset
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import app.theme.ThemeColors
import app.theme.body3
import app.ui.errors.showSingleErrorMessage
import components.AppTopBar
import components.BackNavigation as TopBarNavigation
import ui.callbacks2.ShowHideCallbacks
import ui.progress.RenderLoading as renderLoading
import ui2.UploadCategoryUI

@Composable
fun GCNShowScreen(
    state: MediaPickerState,
    events: ShowHideCallbacks,
    flags: WindowWidthSizeClass
) {
    // Remembering the scaffold state keeps the same instance across recompositions instead of
    // creating a new one each time the screen redraws.
    val scaffoldState = rememberScaffoldState()
    // Only the bottom inset from paddingValues is applied to the content column; the top inset
    // reserved for the bar is not added here.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            AppTopBar(
                title = stringResource(R.string.vault_screen_gcn_page_title),
                navigation = TopBarNavigation(events::onHide)
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier.fillMaxWidth().padding(bottom = paddingValues.calculateBottomPadding()).background(ThemeColors.white),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Content
                when (state) {
                    is MediaPickerState.Loaded -> {
                        // The loaded items are passed through as they are, so their order is the
                        // order the cards appear in.
                        GCNShowCategoriesList(
                            categories = state.items,
                            events = events,
                            flags = flags,
                        )
                    }

                    // Empty is drawn as a loading indicator filling all available space, not as a
                    // message about an empty list.
                    MediaPickerState.Empty -> {
                        renderLoading(
                            Modifier.fillMaxSize()
                        )
                    }

                    // Idle is the state drawn as the error with a retry button; the three texts
                    // come from string resources so they follow the device locale.
                    MediaPickerState.Idle -> {
                        showSingleErrorMessage(
                            message = stringResource(R.string.upload_screen_error_getting_categories_page_title),
                            submessage = stringResource(R.string.upload_screen_error_getting_categories_subtitle),
                            buttonTitle = stringResource(R.string.upload_screen_error_getting_categories_retry_button_text),
                            clickEvents = events::onShow,
                        )
                    }

                    else -> {}
                }
            }
        }
    )
}

/**
 * Shared header used as the first entry of both layouts; the trailing Spacer adds 8dp of top
 * padding below the title.
 */
@Composable
private fun HeaderList() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.select_category),
            color = ThemeColors.slate,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body1
        )
    }
    Spacer(modifier = Modifier.padding(top = 8.dp))
}

@Composable
private fun GCNShowCategoriesList(
    categories: List<UploadCategoryUI>,
    events: ShowHideCallbacks,
    flags: WindowWidthSizeClass,
) {
    // When isFlagUnset() is true the screen uses a fixed two-column grid with 32dp gaps in both
    // directions; otherwise it falls back to a single column with 8dp between rows.
    if (flags.isFlagUnset()) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            // Header spans the whole row
            item(span = { GridItemSpan(maxLineSpan) }) {
                // The header item spans maxLineSpan, so it fills a whole grid row instead of
                // taking one of the two cells.
                HeaderList()
            }
            itemsIndexed(categories) { index, category ->
                CategoryCard(events, category)
                // The extra 16dp spacer is added only for the last index, so with 3 categories
                // only index 2 gets it, and an empty list never matches because the index would
                // have to be -1.
                if(index == categories.size - 1){
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }else{
        // Single-column layout has no span setup, since each item already takes the full width.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                HeaderList()
            }
            itemsIndexed(categories) { index, category ->
                CategoryCard(events, category)
                // Same last-index check as the grid branch, giving the final card 16dp of extra
                // room.
                if(index == categories.size - 1){
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * Tapping anywhere on the card row calls events.onUpdate with the category this card was built
 * from.
 */
@Composable
private fun CategoryCard(
    events: ShowHideCallbacks,
    category: UploadCategoryUI
) {
    // Card
    Surface(
        shape = RoundedCornerShape(8.dp),
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The image takes 0.33 of the row's width and aspectRatio(1f) makes it square with cropped
        // content; the info column gets the remaining width through weight(1f).
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(onClick = { events.onUpdate(category) })
                .background(ThemeColors.offWhite),
        ) {
            // Image on left
            RemoteMedia(
                category.image,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .fillMaxWidth(0.33f)
                    .aspectRatio(1f),
                contentScale = ContentScale.Crop
            )
            // Content on right
            CardCategoryInfo(
                category,
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
            )
        }
    }
}


/**
 * The caller's modifier comes first, then 16dp padding on every side, and the title sits above the
 * description with 4dp between them.
 */
@Composable
private fun CardCategoryInfo(category: UploadCategoryUI, modifier: Modifier) {
    Column(
        modifier = modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = category.title,
            style = MaterialTheme.typography.h6,
            color = ThemeColors.black
        )
        Text(
            text = category.description,
            color = ThemeColors.slate,
            style = MaterialTheme.typography.body3
        )
    }
}
