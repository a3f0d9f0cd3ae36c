/*
 * Builds a vertical, labeled text field that sets up its inner EditText from XML attributes when
 * it is inflated: title, hint, line count, multi-line input and IME action. Callers reach the
 * field through getEditText or the public binding.
 */
package com.cytario.tourmalet.app.ui.shared

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import app.databinding2.UploadTextFieldBinding
import app.menu.StyleableIds

class UploadTextField(
    context: Context,
    attributeSet: AttributeSet
): LinearLayout(context, attributeSet) {

    val binding = UploadTextFieldBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context
            .theme
            .obtainStyledAttributes(attributeSet, StyleableIds.UploadTextField, 0 , 0)
            .apply {
                try {
                    val hint = getString(0)
                    val title = getString(4)
                    val minLineCount = getInteger(3, 1)
                    val maxLineCount = getInt(2, 0)
                    val imeOption = getInt(1, 0)

                    // Only a max above 1 switches the field to multi-line text input and turns off
                    // single-line mode.
                    if(maxLineCount > 1) {
                        binding.uploadFieldEditText.setElegantTextHeight(true)
                        binding.uploadFieldEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)

                        binding.uploadFieldEditText.setSingleLine(false)
                    }

                    if(imeOption > 0) {
                        // A value of 1 selects Done; any other positive value selects Next.
                        binding.uploadFieldEditText.imeOptions = when(imeOption) {
                            1 -> EditorInfo.IME_ACTION_DONE
                            else -> EditorInfo.IME_ACTION_NEXT
                        }
                    }

                    binding.uploaderTitleLabel.text = title
                    binding.uploadFieldEditText.hint = hint
                    // setLines fixes the height at that many lines, so a value of 3 gives a field
                    // three lines tall.
                    binding.uploadFieldEditText.setLines(minLineCount)
                } finally {
                    // Recycled in finally so the TypedArray is released even if reading an
                    // attribute throws.
                    recycle()
                }
            }

        orientation = VERTICAL
    }

    fun getEditText(): EditText = binding.uploadFieldEditText
}
