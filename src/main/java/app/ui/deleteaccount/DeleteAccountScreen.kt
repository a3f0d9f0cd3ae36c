/*
 * Builds the delete-account screen as a Scaffold whose top bar calls onBackClick through its back
 * navigation. The content column stacks a heading, body text and a button that calls
 * deleteAccountClick. A weighted spacer between the text and the button pushes the button to the
 * bottom of the screen. Each private helper draws one piece from a LayoutIds string resource with
 * fixed padding.
 */
package app.ui.deleteaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import accountfeature.LayoutIds
import app.theme.AppShapes
import app.theme.ThemeColors
import app.theme.button
import components.BackNavigation
import components.AppTopBar as ScreenTopBar
import ui.text2.BodyLargeText as bodyLargeText
import ui.text2.HeadingMedium as headingMediumText

// Composable screen presenting account deletion information for the user.
@Composable
fun DeleteAccountScreen(deleteAccountClick: () -> Unit, onBackClick: () -> Unit) {
    // Remembered, so the same scaffold state survives recomposition.
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    // Only the top inset from contentPadding is applied to the column, and its other sides are
    // ignored.
    Scaffold(
        modifier = Modifier,
        scaffoldState = scaffoldState,
        topBar = {
            ScreenTopBar(
                stringResource(LayoutIds.deleteAccountToolbarTitle),
                navigation = BackNavigation(onBackClick)
            )
        },
        content = { contentPadding ->
            Column(
                modifier = Modifier.padding(top = contentPadding.calculateTopPadding())
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                DeleteAccountTitle()
                DeleteAccountBodyText()
                // weight(1f) takes all the height left in the full-size Column, so the button
                // below ends at the bottom edge; without it the button would sit right under the
                // body text.
                Spacer(modifier = Modifier.weight(1f))
                DeleteAccountButton(
                    onClick = deleteAccountClick,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
    )
}

/**
 * Top padding is 16 dp and bottom is 4 dp, so with the body's top padding of 4 dp the heading and
 * body are 8 dp apart.
 */
@Composable
private fun DeleteAccountTitle() {
    headingMediumText(
        text = stringResource(LayoutIds.deleteAccountTitle),
        modifier = Modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 4.dp
        )
    )
}

@Composable
private fun DeleteAccountBodyText() {
    bodyLargeText(
        text = stringResource(id = LayoutIds.deleteAccountBody),
        modifier = Modifier.padding(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 16.dp
        )
    )
}

/**
 * The padding comes after fillMaxWidth, so it insets the button inside the full-width slot by 16
 * dp on each side and 24 dp below. The test tag lets UI tests find the button as deleteAccountTag.
 */
@Composable
private fun DeleteAccountButton(onClick: () -> Unit, modifier: Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .testTag("deleteAccountTag")
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 24.dp
            ),
        shape = AppShapes.shapes.button,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ThemeColors.lightGrey
        ),
        content = DeleteAccountComposableSingletons.buttonLabelContent
    )
}
