@file:JvmName("TextInputExtensionsKt")
package ui.extensions

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Each call replaces all input filters, so any length limit set elsewhere is dropped; numeric
 * input is capped at 4 characters, text at 100.
 */
fun TextInputEditText.setNumericMode(isNumeric: Boolean) {
    if (isNumeric) {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(4))
    } else {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        filters = arrayOf(InputFilter.LengthFilter(100))
    }
}

fun TextInputLayout.setErrorState(isError: Boolean) {
    // Focus moves only when entering the error state, never when clearing it.
    if (isError) requestFocus()
    // A blank message puts the layout into its error state without showing any text
    error = if (isError) " " else null
}

fun ImageView.setSelectedIcon(
    selected: Boolean,
    iconUnselected: Drawable,
    iconSelected: Drawable
) {
    setImageDrawable(if (selected) iconSelected else iconUnselected)
}

/** Tints the icon with the checked colour while checked, else with the unchecked colour. */
fun ImageView.setTint(checked: Boolean, checkedColor: Int, uncheckedColor: Int) {
    imageTintList = ColorStateList.valueOf(if (checked) checkedColor else uncheckedColor)
}
