/*
 * Renders a single-line password field whose trailing icon button flips a remembered flag between
 * masked and plain text. The caller owns the text: each edit leaves through onFieldValueChanged
 * and only shows once the caller passes it back as fieldValue. The visibility flag stays inside
 * the composable and is touched only through the two private helpers. Each flip recomposes the
 * field, so the icon and the transformation change together.
 */
package app.auth.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.icons.Visibility
import app.icons.VisibilityOff
import resources.Strings
import ui.text2.InputPlaceholder as inputPlaceholder
import ui.text2.outlinedTextFieldColors

@Composable
fun PasswordFieldComponent(
    modifier: Modifier = Modifier,
    fieldValue: String,
    placeholder: String,
    onFieldValueChanged: (String) -> Unit
) {
    // A false state is created on the first composition and stored; afterwards the stored one is
    // reused and visibility survives recomposition.
    val passwordVisible = remember { mutableStateOf(false) }

    // Read during composition, so the icon is chosen again after each flip: visible shows
    // Visibility and hidden shows VisibilityOff.
    val icon: ImageVector = if (isPasswordVisible(passwordVisible)) Icons.Filled.Visibility else Icons.Filled.VisibilityOff

    // Resolved from resources. The same description serves both icon states.
    val iconDescription = stringResource(Strings.passwordVisibilityToggle)

    // The placeholder doubles as the accessibility description, and defaultMinSize gives a 44 dp
    // minimum height only where the incoming constraints set none.
    TextField(
        value = fieldValue,
        onValueChange = { text -> onFieldValueChanged(text) },
        modifier = modifier
            .semantics(mergeDescendants = false) { contentDescription = placeholder }
            .defaultMinSize(minHeight = 44.dp),
        placeholder = { inputPlaceholder(placeholder) },
        trailingIcon = {
            // The toggle reads the current value at click time and writes its inverse.
            IconButton(onClick = { setPasswordVisible(passwordVisible, !isPasswordVisible(passwordVisible)) }) {
                // The gray tint is fixed and does not follow the field colors.
                Icon(icon, iconDescription, tint = Color.Gray)
            }
        },
        // Text is shown as typed only while visible; when hidden it is masked.
        visualTransformation = if (isPasswordVisible(passwordVisible)) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        singleLine = true,
        shape = MaterialTheme.shapes.small,
        colors = outlinedTextFieldColors()
    )
}

/**
 * Thin accessors over the state. A read made during composition subscribes that composition to
 * later changes.
 */
private fun isPasswordVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setPasswordVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
