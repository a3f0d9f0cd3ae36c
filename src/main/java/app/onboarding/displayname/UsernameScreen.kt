/*
 * Renders the username step of onboarding and sends the user's input and taps back through
 * UsernameEvents. A Scaffold holds a centred column with a step header, a subtitle, the username
 * field, a hint and a Next button. The button is enabled only when viewState reports the username
 * as available, and it shows a progress indicator while loading. When viewState reports the button
 * as hidden, a snackbar message appears. The public helpers turn an Availability value into the
 * colour and text used to show the username's status.
 */
package app.onboarding.displayname

import accountfeature.composables.TourmaletCircularProgress as AppCircularProgress
import accountfeature.composables.HeaderStepComposable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.availability.Availability
import app.state6.ButtonState
import app.state6.UsernameScreenViewState
import onboarding.ui.UsernameTextField
import resources.ColorIds
import resources.DimenIds
import resources.LayoutIds
import ux.dpToSp

/**
 * Screen prompting the user for their username.
 */
@Composable
fun UsernameScreen(viewState: UsernameScreenViewState, communication: UsernameEvents) {

    // The state is remembered so the same snackbar host survives recomposition, and the
    // LaunchedEffect below posts its message to that host.
    val scaffoldState: ScaffoldState = rememberScaffoldState()

    val containerColor: Color = colorResource(id = ColorIds.screenBackground)
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {},
        backgroundColor = containerColor,
        content = {

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Content is limited to 80% of the screen width and centred by the outer column.
                Column(
                    modifier = Modifier.fillMaxWidth(.8f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(16.dp))

                    // The fixed values place this screen as step 2 of a 3-step flow.
                    HeaderStepComposable(
                        label = stringResource(id = LayoutIds.usernameHeading),
                        current = 2,
                        max = 3
                    )

                    Text(
                        modifier = Modifier.padding(
                            top = dimensionResource(DimenIds.subtitleTopPadding),
                        ),
                        text = stringResource(id = LayoutIds.usernameSubtitle),
                        fontSize = dpToSp(dimensionResource(DimenIds.subtitleTextSize)),
                        fontWeight = FontWeight.Bold,
                    )

                    // A call with no arguments resolves to the private Spacer below, because the
                    // foundation Spacer needs a modifier, so the standard spacing comes from one
                    // dimension resource.
                    Spacer()

                    UsernameTextField(
                        viewState = viewState,
                        onUsernameChanged = communication::onUsernameChanged,
                        onUsernameGainFocus = communication::onUsernameGainFocus,
                    )

                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = LayoutIds.usernameHint),
                        color = colorResource(id = ColorIds.hintText),
                        fontSize = dpToSp(dimensionResource(DimenIds.hintTextSize)),
                    )

                    Spacer()

                    // The "save" test tag lets UI tests find this button. A click is forwarded to
                    // onNextClicked only while isUsernameAvailable() is true.
                    Button(
                        modifier = Modifier.testTag("save")
                            .fillMaxWidth(),
                        enabled = viewState.isUsernameAvailable(),
                        onClick = communication::onNextClicked,
                        shape = RoundedCornerShape(24.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = ColorIds.nextButtonBackground)
                        )
                    ) {
                        NextButton(
                            buttonState = viewState.buttonState
                        )
                    }
                }

                // The effect is keyed on the snackbarHostState, which never changes, so the
                // snackbar is shown once each time this branch enters composition. It is not shown
                // again on later recompositions while isButtonHidden() stays true.
                if (viewState.isButtonHidden()) {
                    // The string is resolved here because stringResource is composable and cannot
                    // be called inside the effect's coroutine.
                    val label = stringResource(LayoutIds.snackbarMessage)
                    // showSnackbar suspends until the snackbar is dismissed. If the branch leaves
                    // composition first, the coroutine is cancelled.
                    LaunchedEffect(scaffoldState.snackbarHostState) {
                        scaffoldState.snackbarHostState.showSnackbar(label)
                    }
                }
            }
        }
    )
}

@Composable
private fun NextButton(buttonState: ButtonState) {
    // Only Loading shows the spinner. Every other ButtonState shows the Next label.
    if (buttonState == ButtonState.Loading) {
        AppCircularProgress()
    } else {
        Text(
            text = stringResource(LayoutIds.next),
            color = colorResource(id = ColorIds.nextButtonText),
        )
    }
}

@Composable
private fun Spacer() {
    Spacer(modifier = Modifier.height(dimensionResource(DimenIds.spacing)))
}

@Composable
fun usernameStateColour(usernameState: Availability): Color = when (usernameState) {
    Availability.AVAILABLE -> colorResource(id = ColorIds.usernameAvailable)
    Availability.NOT_AVAILABLE -> colorResource(id = ColorIds.usernameNotAvailable)
    Availability.UNSPECIFIED -> colorResource(id = ColorIds.usernameUnspecified)
}

@Composable
fun usernameStateText(usernameState: Availability) = when (usernameState) {
    Availability.AVAILABLE -> stringResource(id = LayoutIds.usernameAvailable)
    Availability.NOT_AVAILABLE -> stringResource(id = LayoutIds.usernameNotAvailable)
    else -> ""
}
