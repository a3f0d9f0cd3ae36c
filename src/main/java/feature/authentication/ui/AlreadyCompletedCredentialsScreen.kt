/*
 * Shows a full-screen page saying the credentials are already completed, with a read-only field
 * holding the given placeholder and two action buttons. The public composable builds a Scaffold
 * with an empty top bar around a white, horizontally centred column of title, message, field
 * label, disabled field and hint. The private Buttons composable adds a filled and an outlined
 * button at the end of that column. Both clicks go straight to methods on the AppEvents object
 * passed in, so the screen keeps no state of its own beyond the scaffold state.
 */
package feature.authentication.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import app.theme.body3
import app.theme.ThemeColors
import app.compose.buttons.BlueFillButton
import app.compose.buttons.BlueOutlineButton
import app.ui.components.DisabledTextFieldElement as DisabledTextField
import androidx.compose.ui.graphics.Color
import ui.text2.BodyLargeText as bodyLargeText
import ui.text2.HeadingLarge as headingLargeText
import feature.authentication.events.AppEvents

@Composable
fun AlreadyCompletedCredentialsScreen(
    placeholder : String,
    events : AppEvents
) {
    // Remembered across recompositions and used only by this Scaffold.
    val scaffoldState = rememberScaffoldState()
    // The same 16 dp goes on both horizontal sides of the Scaffold, so every child, buttons
    // included, is inset by it.
    val padding = 16.dp
    // The content column takes only the top value from the scaffold's inner padding, so no bottom
    // inset from the scaffold is applied to it.
    Scaffold(
        modifier = Modifier
            .background(Color.White)
            .padding(start = padding, end = padding),
        scaffoldState = scaffoldState,
        topBar = {},
        content = {
            Column(
                modifier = Modifier
                    .padding(top = it.calculateTopPadding())
                    .fillMaxSize()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                headingLargeText(
                    text = stringResource(R.string.already_completed_credentials_title),
                    modifier = Modifier.padding(top = 32.dp)
                )
                bodyLargeText(
                    text = stringResource(R.string.already_completed_credentials_message),
                    modifier = Modifier.padding(top = 32.dp)
                )
                Text(
                    modifier = Modifier.padding(top = 24.dp),
                    text = stringResource(R.string.already_completed_credentials_field_label),
                    color = ThemeColors.mediumGrey,
                    style = MaterialTheme.typography.body3
                )
                // The content description is the placeholder, so accessibility services read the
                // shown value. The field has no top padding, so it sits directly under its label.
                DisabledTextField(
                    placeholder = placeholder,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            contentDescription = placeholder
                        }
                        .fillMaxWidth()
                )
                bodyLargeText(
                    text = stringResource(R.string.already_completed_credentials_hint),
                    modifier = Modifier.padding(top = 24.dp)
                )
                // The method references are bound to this events instance, so each click calls
                // that object's onDone or onForgotPassword.
                Buttons(
                    onDone = events::onDone,
                    onForgotPassword = events::onForgotPassword
                )
            }
        }
    )
}


@Composable
private fun Buttons(
    onDone: () -> Unit,
    onForgotPassword: () -> Unit
) {
    // Each string is read once and used for both the visible text and the content description, so
    // the spoken label matches the button text.
    val done = stringResource(R.string.done)
    val forgot = stringResource(R.string.forgot_password)
    // In the parent column this Box fills the space left below the hint and centres the buttons in
    // it, keeping 24 dp clear at the bottom.
    Box(
        modifier = Modifier
            .padding(bottom = 24.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding is applied after fillMaxWidth, so the 12 dp gap sits above each full-width
            // button.
            BlueFillButton(
                text = done,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = done
                    },
                onClick = onDone
            )
            BlueOutlineButton(
                text = forgot,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = forgot
                    },
                onClick = onForgotPassword
            )

        }
    }
}
