package ui

import android.text.Spannable
import android.text.SpannableString
import androidx.databinding.ViewDataBinding
import com.airbnb.epoxy.DataBindingEpoxyModel

/** A subscription card's legal or footer text (view_holder_legal); the text's link spans stay clickable. */
class LegalTextModel : DataBindingEpoxyModel() {
    private var text: CharSequence? = null

    fun setId(id: String): LegalTextModel = apply { id(id) }

    fun setText(text: CharSequence): LegalTextModel = apply { this.text = text }

    override fun getDefaultLayout(): Int = LayoutIds.view_holder_legal

    /** The layout's binding (LinkTextBinding) takes the text as its spannable text. */
    override fun setDataBindingVariables(binding: ViewDataBinding) {
        binding.setVariable(BindingVariables.spannableText, text?.let { it as? Spannable ?: SpannableString(it) })
    }
}
