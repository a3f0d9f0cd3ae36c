/*
 * Renders a form for updating login credentials inside a white Scaffold: header texts, an email
 * field, a password field, and Continue and Back buttons pinned below them.
 * UpdateCredentialsScreen keeps no form data of its own; it reads every value from uiState and
 * forwards each edit and click to the Listener, so the screen changes only when the caller passes
 * in a new state. The private Buttons and LoadingSpinner helpers are called only from that screen.
 * The spinner and the error view come after the form in the same content lambda, so when their
 * flags are set they are placed over the form rather than below it.
 */
package feature.authentication.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.auth.components.PasswordFieldComponent
import app.compose.buttons.BlueOutlineButton
import app.compose.buttons.ButtonSize
import ui.text2.BodyLargeText as ScreenSubtitle
import ui.text2.HeadingLarge as ScreenTitle
import app.cache.api.Listener
import app.theme.AppShapes
import app.theme.ThemeColors
import app.theme.button
import app.theme.button2
import app.theme.label1
import app.ui.components.TextElementComponent
import ui.progress.RenderLoading as renderLoading
import app.auth.state.UpdateCredentialsState as UiState
import app.auth.state.FormField as UiEvent

/**
 * Reads username, password, isFormValid, isLoading and errorState from uiState. It sends Username
 * and Password events through events.onEvent and calls onDispose, onOpen and onClose on the same
 * listener.
 */
@Composable
fun UpdateCredentialsScreen(
    uiState: UiState,
    events: Listener
) {
    // Remembered across recompositions and handed to Scaffold; nothing else in this file reads it.
    val scaffoldState = rememberScaffoldState()

    // These strings are resolved once per composition so the semantics lambdas below can capture
    // them. fieldEmail serves as the email label text, that label's description and the input's
    // placeholder.
    val fieldEmail = stringResource(id = R.string.d)
    val fieldPassword = stringResource(id = R.string.s)
    // Used only as the content description of the password input, while the visible label and
    // placeholder use passwordFieldPlaceholderText.
    val fieldPasswordContentDescription = stringResource(id = R.string.B)
    val passwordFieldPlaceholderText = stringResource(id = R.string.e)

    // Only the top padding from paddingValues is applied below. The bottom of the content keeps
    // its own 24dp margin from the button Box.
    Scaffold(
        topBar = { TopBarContent() },
        content = { paddingValues ->
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .padding(
                        top = paddingValues.calculateTopPadding()
                    )
                    .background(color = Color.White)
                    .fillMaxSize()
            ) {
                // Arrangement.SpaceBetween on the outer Column keeps this scrolling block at the
                // top and the button Box at the bottom. When the fields outgrow the screen, this
                // block scrolls and the buttons stay in place.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp
                        )
                        .verticalScroll(rememberScrollState())
                ) {
                    // <editor-fold desc="Header">
                    val title = stringResource(R.string.f)
                    // Title and subtitle each get 32dp of top padding. The footer text below sits
                    // only 8dp under the subtitle, so it reads as part of the same header group.
                    ScreenTitle(
                        text = title,
                        modifier = Modifier
                            .padding(top = 32.dp)
                    )
                    val subtitle = stringResource(R.string.c)
                    ScreenSubtitle(
                        text = subtitle,
                        modifier = Modifier
                            .padding(top = 32.dp)
                    )
                    // Drawn in bold with ThemeColors.slate on body1 typography, which sets it
                    // apart from the subtitle's text style.
                    val footer = stringResource(R.string.r)
                    Text(
                        modifier = Modifier
                            .padding(top = 8.dp),
                        color = ThemeColors.slate,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.body1,
                        text = footer
                    )
                    // </editor-fold>

                    // <editor-fold desc="Email Field">
                    Text(
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                contentDescription = fieldEmail
                            }
                            .padding(top = 24.dp),
                        color = ThemeColors.fieldLabel,
                        style = MaterialTheme.typography.label1,
                        text = fieldEmail
                    )
                    // Every edit is sent as Username, and the field shows uiState.username. Typed
                    // text appears only once the listener has produced a state holding it.
                    TextElementComponent(
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email
                        ),
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                contentDescription = fieldPassword
                            }
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        onFieldValueChanged = { value ->
                            events.onEvent(
                                UiEvent.Username(
                                    value = value
                                )
                            )
                        },
                        placeholder = fieldEmail,
                        fieldValue = uiState.username
                    )
                    // </editor-fold>

                    // <editor-fold desc="Password Field">
                    Text(
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                contentDescription = passwordFieldPlaceholderText
                            }
                            .padding(top = 8.dp),
                        color = ThemeColors.fieldLabel,
                        style = MaterialTheme.typography.label1,
                        text = passwordFieldPlaceholderText
                    )
                    // Same round trip as the email field: each change goes out as a Password
                    // event, and the field shows only uiState.password, so typed text appears once
                    // the listener returns a state holding it.
                    PasswordFieldComponent(
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                contentDescription = fieldPasswordContentDescription
                            }
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        fieldValue = uiState.password,
                        placeholder = passwordFieldPlaceholderText,
                        onFieldValueChanged = { value ->
                            events.onEvent(
                                UiEvent.Password(
                                    value = value
                                )
                            )
                        }
                    )
                    // </editor-fold>
                }

                // Centres the Buttons column horizontally and keeps it 24dp above the bottom edge
                // of the content.
                Box(
                    modifier = Modifier
                        .padding(bottom = 24.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // Only Continue is gated by isFormValid. Both callbacks go straight to the
                    // listener with no local checks.
                    Buttons(
                        onContinue = events::onDispose,
                        onBack = events::onOpen,
                        enabled = uiState.isFormValid
                    )
                }
            }

            if (uiState.isLoading) {
                // Drawn only while isLoading is true. It does not disable the fields or buttons;
                // Continue still depends on isFormValid alone.
                LoadingSpinner()
            }

            if (uiState.errorState.isVisible) {
                // stringResource is only reached when the error is visible, so title and message
                // must be valid string resource ids whenever isVisible is true. Closing only
                // forwards to onClose; the view stays until uiState reports it hidden.
                AuthProviderErrorScreen(
                    title = stringResource(uiState.errorState.title),
                    text = stringResource(uiState.errorState.message),
                    onClose = events::onClose
                )
            }
        },
        modifier = Modifier.background(color = Color.White),
        scaffoldState = scaffoldState
    )
}

/**
 * Lays out a filled Continue button above an outlined Back button, both full width inside 16dp
 * side margins. Each click goes straight to the callback it was given.
 */
@Composable
private fun Buttons(
    onContinue: () -> Unit,
    onBack: () -> Unit,
    enabled: Boolean
) {
    // The Continue label is shown uppercased, but the content description below uses
    // buttonContinue as resolved, so screen readers get the original casing.
    val buttonContinue = stringResource(id = R.string.b)
    val buttonBack = stringResource(id = R.string.a)

    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp
            )
    ) {
        // Modifier order matters here. Because padding comes after height, the 12dp top padding is
        // taken from inside ButtonSize.Large.height instead of being added to it. For example,
        // with a 48dp height the visible button would be 36dp tall.
        Button(
            content = {
                Text(
                    modifier = Modifier,
                    color = colorResource(id = R.color.c),
                    maxLines = 1,
                    style = MaterialTheme.typography.button2,
                    text = buttonContinue.uppercase()
                )
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.b)
            ),
            enabled = enabled,
            modifier = Modifier
                .fillMaxWidth()
                .height(height = ButtonSize.Large.height)
                .padding(top = 12.dp)
                .semantics(mergeDescendants = false) {
                    // Sets the button's description to the label text as resolved, before
                    // uppercase is applied.
                    contentDescription = buttonContinue
                },
            onClick = onContinue,
            shape = AppShapes.shapes.button
        )
        // Back has no enabled flag, so it stays clickable while loading or when isFormValid is
        // false.
        BlueOutlineButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .semantics(mergeDescendants = false) {
                contentDescription = buttonBack
            },
            onClick = onBack,
            text = buttonBack
        )
    }
}

/**
 * Wraps the shared renderLoading indicator in a full-width centred Box. It is called only while
 * uiState.isLoading is true.
 */
@Composable
private fun LoadingSpinner() {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // This child asks for fillMaxSize, and the Box itself only fills the width, so the Box's
        // height comes from whatever height this child takes up within the incoming constraints.
        renderLoading(
            modifier = Modifier
                .fillMaxSize()
        )
    }
}
