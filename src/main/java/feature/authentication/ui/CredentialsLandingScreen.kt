/*
 * Builds the credentials landing page from a CredentialsUiState and a Presenter. The outer column
 * stacks an image box above a bottom section that is picked by isLoading: either a spinner, or a
 * description with two buttons. The continue button calls the presenter's onResume and the cancel
 * button calls its onPause.
 */
package feature.authentication.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.cache.api.Presenter
import app.compose.buttons.BlueFillButton
import app.compose.buttons.BlueOutlineButton
import app.resources.R
import app.ui.components.BodyDescriptionComponent
import feature.authentication.model.CredentialsUiState
import ui.progress.RenderLoading as renderLoading

/**
 * Landing page shown before updating user credentials: a background image,
 * followed by either a loading spinner or the page content.
 */
@Composable
fun CredentialsLandingScreen(
    uiState: CredentialsUiState,
    events: Presenter
) {
    Column(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is the column's only weighted child, so it gets whatever height is left once the
        // bottom section has been measured. The image grows or shrinks with the content below it.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Crop scales the image to cover the whole box while keeping its aspect ratio. Any
            // edges that overflow are clipped.
            Image(
                painter = painterResource(R.drawable.landing_image),
                contentDescription = stringResource(R.string.landing_image_description),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        when {
            // While loading, no buttons exist, so the presenter gets no onResume or onPause calls
            // until isLoading turns false.
            uiState.isLoading -> LoadingSpinner()
            else -> PageContent(events::onResume, events::onPause)
        }
    }
}

/**
 * Displays a centred loading spinner.
 */
@Composable
private fun LoadingSpinner() {
    // The spinner is centred within a full-width box.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        renderLoading(Modifier.fillMaxSize())
    }
}

/**
 * Renders the page description and the continue and cancel buttons.
 */
@Composable
private fun PageContent(
    onContinue: () -> Unit,
    onDismiss: () -> Unit
) {
    // The strings are resolved during composition, so they follow the current configuration each
    // time this recomposes.
    val title = stringResource(R.string.page_title_2)
    val subtitle = stringResource(R.string.page_subtitle_1)
    val nextText = stringResource(R.string.caps_button_next)
    val cancelText = stringResource(R.string.caps_button_cancel)
    val horizontalPadding = 16.dp
    // With zero top padding the description sits directly under the image. Only the bottom gets
    // extra space, 24dp.
    val verticalPadding = 0.dp

    Box(
        modifier = Modifier
            .padding(
                start = horizontalPadding,
                top = verticalPadding,
                end = horizontalPadding,
                bottom = 24.dp
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The children run top to bottom: description, continue, cancel. Each button adds 12dp
        // above itself and sets its accessibility description to the same text as its label.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Title and description
            BodyDescriptionComponent(title, subtitle)

            // Continue button
            BlueFillButton(
                text = nextText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .semantics { contentDescription = nextText },
                onClick = onContinue
            )

            // Cancel button
            BlueOutlineButton(
                text = cancelText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .semantics { contentDescription = cancelText },
                onClick = onDismiss
            )
        }
    }
}
