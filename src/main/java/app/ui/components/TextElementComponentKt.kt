/*
 * Wraps a single-line Material text field with a controlled value. The caller owns the text: each
 * keystroke goes to onFieldValueChanged, and the field shows only what is passed back as
 * fieldValue.
 */
package app.ui.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import ui.text2.InputPlaceholder as inputPlaceholder
import ui.text2.outlinedTextFieldColors

@Composable
fun TextElementComponent(
    fieldValue: String,
    modifier: Modifier = Modifier,
    placeholder: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Default),
    onFieldValueChanged: (String) -> Unit,
) {
    // If the caller ignores the callback and keeps fieldValue unchanged, typing has no visible
    // effect.
    TextField(
        value = fieldValue,
        onValueChange = { text -> onFieldValueChanged(text) },
        modifier = modifier.defaultMinSize(minHeight = 44.dp),
        placeholder = { inputPlaceholder(placeholder) },
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = outlinedTextFieldColors(),
        shape = MaterialTheme.shapes.small,
        )
}
