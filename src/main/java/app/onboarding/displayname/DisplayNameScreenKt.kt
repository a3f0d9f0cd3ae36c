/*
 * Renders the last step of an onboarding flow, where the user enters a first and a last name and
 * saves them. DisplayNameScreen lays out a title, a step header, the form and a loading overlay.
 * DisplayNameContent binds each input field to its part of DisplayNameState and passes typing,
 * focus loss and save actions to DisplayNameEvents. Field contents, validity and loading all come
 * from the state passed in, so the screen changes only when the caller recomposes it with a new
 * state.
 */
package app.onboarding.displayname

import a40.screenTitle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.ThemeColors.slate
import app.state6.DisplayNameState
import kx.Colors
import kx.Dimens
import kx.Strings
import accountfeature.composables.ClearableInputField
import accountfeature.composables.HeaderStepComposable
import ux.fontSize

@Composable
fun DisplayNameScreen(
    state: DisplayNameState,
    communication: DisplayNameEvents,
) {
    Column(
        modifier = Modifier.background(colorResource(id = Colors.background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        screenTitle(title = stringResource(Strings.title))
        SpaceBetweenViews()
        Column(
            modifier = Modifier.fillMaxWidth(.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both current and max are fixed at 3, so this header always marks the final step.
            HeaderStepComposable(
                label = stringResource(Strings.headerStep),
                current = 3,
                max = 3
            )
            DisplayNameContent(state, communication)
            // The dialog is composed only while state.loading is true, and it opens in its own
            // window over the form rather than inside this column.
            DisplayLoading(state.loading)
        }
    }
}

@Composable
fun DisplayNameContent(
    state: DisplayNameState,
    communication: DisplayNameEvents,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(Strings.heading),
            modifier = Modifier.padding(top = dimensionResource(Dimens.topPadding)),
            fontSize = fontSize(dimensionResource(Dimens.textSize)),
            fontWeight = FontWeight.Bold
        )
        SpaceBetweenViews()
        // This field does not request focus on start, so the keyboard does not open here first
        // even though it comes first.
        ClearableInputField(
            modifier = Modifier.fillMaxWidth(),
            hintLabel = stringResource(Strings.firstNameLabel),
            fieldData = state.firstNameField,
            callbackInput = communication::updateDisplayFirstName,
            inputFieldContentDescription = stringResource(
                Strings.nameFormat,
                stringResource(Strings.firstNameLabel)
            ),
            onFocusLost = communication::onFirstNameLoosesFocus,
            requestFocusOnStart = false
        )
        SpaceBetweenViews()
        // This is the only field with requestFocusOnStart set to true, so it takes focus when the
        // screen first appears.
        ClearableInputField(
            modifier = Modifier.fillMaxWidth(),
            hintLabel = stringResource(Strings.lastNameLabel),
            fieldData = state.lastNameField,
            callbackInput = communication::updateDisplayLastName,
            inputFieldContentDescription = stringResource(
                Strings.nameFormat,
                stringResource(Strings.lastNameLabel)
            ),
            onClick = {
                if (state.isValid) {
                    // The field's onClick action saves only when state.isValid is true, using the
                    // same guard as the button's enabled flag. Input that fails validation
                    // therefore cannot be saved by either path.
                    communication.onSaveDisplayNames()
                }
            },
            onFocusLost = communication::onLastNameLoosesFocus,
            requestFocusOnStart = true
        )
        SpaceBetweenViews()
        Text(
            text = stringResource(Strings.saveButton),
            color = slate,
            style = MaterialTheme.typography.button
        )
        SpaceBetweenViews()
        // Because enabled follows state.isValid, this button sends onSaveDisplayNames only after
        // the caller supplies a state marked valid.
        Button(
            onClick = communication::onSaveDisplayNames,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isValid,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                colorResource(Colors.saveButton)
            ),
            content = { Text(text = stringResource(Strings.saveButton)) }
        )
    }
}

/**
 * All gaps on the screen use one dimension resource, so changing Dimens.spaceHeight respaces every
 * element at once.
 */
@Composable
fun SpaceBetweenViews() {
    Spacer(modifier = Modifier.height(dimensionResource(Dimens.spaceHeight)))
}

@Composable
fun DisplayLoading(isLoading: Boolean) {
    // When isLoading is false nothing is composed. The dialog therefore disappears on the first
    // recomposition after loading ends.
    if (isLoading) {
        // onDismissRequest does nothing, and back presses and outside taps are both turned off.
        // The user cannot close the spinner, so it stays until state.loading becomes false.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),
            content = { CircularProgressIndicator() }
        )
    }
}
