/*
 * Shows a single-line text input whose text, error flag and loading flag all come from a
 * DisplayField, and sends every edit or clear out through callbackInput instead of keeping text
 * locally. A remembered focus flag drives the label and triggers onFocusLost. Keyboard actions
 * either move focus down or clear it, depending on whether this is the last field. The trailing
 * slot shows a spinner while loading or a clear button once text exists, and an error caption
 * appears below the field when the error flag is set. Focus can be requested once, when the field
 * first enters composition.
 */
package accountfeature.composables

import accountfeature.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.state6.DisplayField
import theme.GrayLight

/**
 * Controlled field: the text shown is always fieldData.value, so callbackInput must feed new text
 * back into fieldData or typing and clearing show no change.
 */
@Composable
fun ClearableInputField(
    modifier: Modifier = Modifier,
    hintLabel: String,
    fieldData: DisplayField,
    callbackInput: (String) -> Unit,
    inputFieldContentDescription: String,
    onClick: (() -> Unit)? = null,
    onFocusLost: (() -> Unit)? = null,
    isLastField: Boolean = false,
    requestFocusOnStart: Boolean = false
) {

    // This flag is also passed to TextFieldLabel, so it affects the label as well as focus-loss
    // reporting.
    var isFocused by remember { mutableStateOf(false) }

    // remember keeps one FocusRequester across recompositions, so the instance attached through
    // focusRequester in the modifier chain is the same one the LaunchedEffect asks for focus.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    Column(modifier = modifier) {
        // With isLastField true the keyboard shows Done, which clears focus; otherwise it shows
        // Next, which moves focus downward. In both cases the focus change is requested before
        // onClick runs.
        TextField(
            value = fieldData.value,
            onValueChange = { callbackInput(it) },
            modifier = Modifier
                .semantics {
                    contentDescription = inputFieldContentDescription
                }
                .fillMaxWidth()
                .onFocusChanged {
                    // Only report a focus loss that follows a gained focus
                    if (it.isFocused) {
                        isFocused = true
                    } else if (!it.isFocused && isFocused) {
                        // The flag is cleared before onFocusLost is invoked, so a repeated
                        // unfocused event finds isFocused false and does not report the loss
                        // again.
                        isFocused = false
                        onFocusLost?.invoke()
                    }
                }
                .focusRequester(focusRequester),
            label = {
                TextFieldLabel(fieldData.value, hintLabel, isFocused)
            },
            isError = fieldData.error,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = imeAction(isLastField)
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onClick?.invoke()
                },
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                    onClick?.invoke()
                }
            ),
            singleLine = true,
            trailingIcon = {
                TrailingIcon(fieldData, callbackInput)
            },
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = colorResource(id = R.color.awf_field_focused_indicator),
                unfocusedIndicatorColor = GrayLight,
                focusedLabelColor = MaterialTheme.colors.surface,
                cursorColor = MaterialTheme.colors.surface,
                backgroundColor = Color.LightGray,
                errorIndicatorColor = colorResource(id = R.color.awf_field_error)
            )
        )

        // The caption sits under the TextField in the same Column, so the column only gets taller
        // when fieldData.error is true.
        ErrorLabel(fieldData)

        // Because the key is Unit, the effect runs once per entry into composition, and a later
        // change of requestFocusOnStart does not request focus again.
        LaunchedEffect(Unit) {
            if (requestFocusOnStart) {
                focusRequester.requestFocus()
            }
        }
    }
}

@Composable
private fun TrailingIcon(
    fieldData: DisplayField,
    onClear: (String) -> Unit
) {
    // Loading takes priority: while isLoading is true the spinner replaces the clear button, even
    // when the field holds text.
    if (fieldData.isLoading) {
        CircularProgressIndicator(
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            strokeWidth = 2.dp
        )
    } else {
        // Clearing sends an empty string through the same callback as typing, and with an empty
        // value nothing is drawn, so the trailing slot is empty.
        if (fieldData.value.isNotEmpty()) {
            IconButton(onClick = { onClear("") }) {
                Icon(
                    painter = painterResource(id = R.drawable.awf_ic_close_black_24dp),
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
private fun ErrorLabel(fieldData: DisplayField) {
    // The message comes from one shared string resource, so every field shows the same wording
    // whatever made it invalid.
    if (fieldData.error) {
        Text(
            text = stringResource(id = R.string.awf_common_field_error_label),
            color = colorResource(id = R.color.awf_field_error),
            modifier = Modifier
                .fillMaxWidth(),
            style = MaterialTheme.typography.caption,
            textAlign = TextAlign.Start
        )
    }
}

@Composable
private fun imeAction(isLast: Boolean): ImeAction {
    // For example, isLast true gives Done, which is handled by onDone, and false gives Next, which
    // is handled by onNext.
    return if (isLast) {
        ImeAction.Done
    } else {
        ImeAction.Next
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // The preview shows the error caption and a Done action. Because callbackInput discards input,
    // typing in the preview leaves the shown text unchanged.
    ClearableInputField(
        hintLabel = stringResource(id = R.string.awf_common_last_name_hint),
        fieldData = DisplayField(error = true),
        callbackInput = {},
        inputFieldContentDescription = "Last name field",
        isLastField = true
    )
}
