/*
 * Lays out a full-screen confirmation page with a heading, body text, a bold label and the given
 * email in a read-only field, followed by a single Done button. The caller supplies the email to
 * show and the callback the button fires. The screen keeps no state of its own beyond the
 * remembered scaffold state. Its top bar is taken from CompletedCredentialsSingletons, so the
 * screen's header changes whenever that object's first lambda does.
 */
package feature.authentication.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.buttons.BlueFillButton
import app.theme.button2
import app.theme.ThemeColors.mediumGrey
import app.theme.ThemeColors.slate
import app.ui.components.DisabledTextFieldElement as DisabledTextField
import feature.authentication.R
import ui.text2.BodyLargeText as bodyLargeText
import ui.text2.HeadingLarge as headingLargeText

@Composable
fun CompletedCredentialsProcessScreen(
    email: String,
    onDoneClick: () -> Unit
) {
    Scaffold(
        modifier = Modifier,
        scaffoldState = rememberScaffoldState(),
        topBar = CompletedCredentialsSingletons.previewLambda1,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding())
                    .background(Color.White)
                    .fillMaxSize()
            ) {
                headingLargeText(
                    text = stringResource(R.string.completed_credentials_title),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                )
                bodyLargeText(
                    text = stringResource(R.string.completed_credentials_body),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                )
                Text(
                    text = stringResource(R.string.completed_credentials_label),
                    style = MaterialTheme.typography.body1,
                    color = slate,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                )
                Text(
                    text = stringResource(R.string.email_label),
                    style = MaterialTheme.typography.button2,
                    color = mediumGrey,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                )
                // The email is set as both the placeholder of a disabled field and its content
                // description. The address can be read but not edited, and screen readers announce
                // the address itself.
                DisabledTextField(
                    placeholder = email,
                    modifier = Modifier
                        .semantics {
                            contentDescription = email
                        }
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                )
                // Buttons comes last, so its fillMaxSize box takes the space left below the email
                // field.
                Buttons(onDoneClick)
            }
        }
    )
}

@Composable
private fun Buttons(onDoneClick: () -> Unit) {
    // The string is read once, so the visible button text and its content description stay
    // identical.
    val done = stringResource(R.string.done_button)
    // fillMaxSize with Center alignment centres the button column in the height the parent column
    // leaves, with 24dp kept above the bottom edge.
    Box(
        modifier = Modifier
            .padding(bottom = 24.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            BlueFillButton(
                text = done,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
                    .semantics {
                        contentDescription = done
                    },
                onClick = { onDoneClick() })
        }
    }
}
