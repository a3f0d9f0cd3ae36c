/*
 * Single text-input row that fills itself from a FieldUI and reports each edit back as an updated
 * copy of that field. Callers must call bindField after construction, since init only inflates the
 * binding.
 */
package app.inputfield

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import app.daldevo.model.FieldUI
import app.ui.databinding.TextInputBinding
import app.ui.extensions.addDebouncedTextWatcher
import ui.extensions.setErrorState
import ui.extensions.setNumericMode

class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: TextInputBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = TextInputBinding.inflate(inflater, this)
    }

    fun bindField(
        field: FieldUI,
        onFieldUITextChange: (FieldUI) -> Unit,
        isLast: Boolean,
    ) {
        binding.layout.hint = field.title
        binding.input.setText(field.value)
        binding.input.setNumericMode(field.isYear)
        binding.layout.setErrorState(field.showError)
        // The watcher is added after setText, so the initial value does not fire the callback;
        // each later edit is sent as a copy of the field captured at bind time with only value
        // replaced.
        binding.input.addDebouncedTextWatcher {
            onFieldUITextChange(field.copy(value = it))
        }
        // The last field shows Done on the keyboard; every other field shows Next.
        binding.input.imeOptions =
            if (isLast) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
    }
}
