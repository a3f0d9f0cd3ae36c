/*
 * Renders a scrollable form screen from a DaldeVoUIState and sends every user action to a
 * PlayerCallbacks method. Apart from the scaffold and scroll state kept across recompositions, it
 * holds no state of its own. The toolbar's navigation and share button, the component fields and
 * the bottom outline button each call a different callback. A PostsErrorDialog fed by
 * viewState.postErrors is composed after the scrolling content.
 */
package app.ui.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.dalledex.DaldeVoUIState
import app.compose.buttons.BlueOutlineButton
import app.compose.buttons.ToolbarButton
import toolbar.ToolbarNavigation
import toolbar.TourmaletToolbar
import app.resources.R
import ui.dialogs.PostsErrorDialog
import ui.callbacks2.PlayerCallbacks
import uploader.ui.controls.BikeComponentHeader
import uploader.ui.controls.BikeInfoSection
import uploader.ui.controls.showComponentFields
import java.util.Locale

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DaldeVo(
    viewState: DaldeVoUIState,
    events: PlayerCallbacks
) {
    // Remembered so the same scaffold state is reused on each recomposition instead of being
    // recreated.
    val scaffoldState = rememberScaffoldState()
    // The controller can be null when no keyboard controller is available, so it is only used
    // through a safe call below.
    val keyboard = LocalSoftwareKeyboardController.current

    // The toolbar's navigation action calls onRetry. The share button calls onStart and is enabled
    // only while viewState.shareButtonEnabled is true.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TourmaletToolbar(
                stringResource(R.string.bike_vault_title),
                navigation = ToolbarNavigation({ events.onRetry() }),
                actions = {
                    ToolbarButton(
                        stringResource(R.string.share),
                        onClick = {
                            // Close the soft keyboard before handing the action on
                            keyboard?.hide()
                            events.onStart()
                        },
                        enabled = viewState.shareButtonEnabled
                    )
                }
            )
        }
    ) { paddingValues ->
        val scrollText = stringResource(R.string.clear_all_fields)
        // Modifiers apply outside in. The scaffold padding therefore keeps the content clear of
        // the toolbar, and only the area inside it is painted white and scrolls. The scroll
        // position is remembered across recompositions.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(Color.White)
                .verticalScroll(rememberScrollState())
        ) {
            BikeInfoSection(viewState, events)
            BikeComponentHeader()
            // Each field change passes its type, kind and value straight on to onItemSelected,
            // unchanged.
            showComponentFields(viewState.componentSections, { type, kind, value ->
                events.onItemSelected(type, kind, value)
            })

            // Locale.ROOT keeps the button label the same on every device locale. A Turkish
            // locale, for example, would otherwise turn "i" into a dotted capital.
            val upperCase = scrollText.uppercase(Locale.ROOT)
            val clearAllFields = { events.onBack() }
            // The accessibility description uses the original string, not the uppercased label, so
            // screen readers get the resource text.
            val modifier = Modifier
                .semantics { contentDescription = scrollText }
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()

            // Positional padding is start, top, end, bottom: 16dp on three sides and 24dp below
            // the button. Tapping it calls onBack.
            BlueOutlineButton(
                text = upperCase,
                modifier = modifier.padding(
                    16.dp,
                    16.dp,
                    16.dp,
                    24.dp
                ),
                onClick = clearAllFields
            )
        }

        // Placed after the Column in the scaffold content, so it is composed over the form.
        // Dismissing it calls onDismiss.
        PostsErrorDialog(
            viewState.postErrors,
            onDismissed = { events.onDismiss() }
        )
    }
}
