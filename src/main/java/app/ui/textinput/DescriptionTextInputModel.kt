/*
 * Epoxy model for a description field. On bind it attaches two watchers: an immediate one that
 * passes every change and the EditText to onTextChangedView, and a debounced one that passes the
 * text and the view id to onTextChange. It then fills the field with currentText, parsed as HTML
 * and reduced to plain text. Both watchers are kept in textWatchers so that unbind can detach them
 * from the same holder view, and a recycled view then stops reporting to this model.
 */
package app.ui.textinput

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputEditText
import app.country.toHtmlSpanned
import epoxyholder.BaseEpoxyHolder as BaseHolder
import app.epoxy2.ViewIds
import app.ui.extensions.addDebouncedTextWatcher
import app.ui2.disallowParentIntercept

@EpoxyModelClass
abstract class DescriptionTextInputModel : EpoxyModelWithHolder<DescriptionTextInputModel.DescriptionHolder>() {

    @EpoxyAttribute
    lateinit var onTextChange: (String, viewId: Int) -> Unit

    @EpoxyAttribute
    var onTextChangedView: ((String, EditText) -> Unit)? = null

    @EpoxyAttribute
    var currentText: String? = null

    /**
     * Holds the watchers added in bind. Unbind removes them and empties the list, so the next bind
     * starts with none.
     */
    private val textWatchers = mutableListOf<TextWatcher>()

    override fun bind(holder: DescriptionHolder) {
        super.bind(holder)

        val textView = holder.descriptionEditText

        val onTextChanged = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null CharSequence is skipped. The callback gets the holder's EditText, so it
                // can act on the view itself as well as on the text.
                s?.let { onTextChangedView?.invoke(it.toString(), holder.descriptionEditText) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
        }
        textView.addTextChangedListener(onTextChanged)
        textWatchers.add(onTextChanged)

        val debouncedTitleTextChanged = textView.addDebouncedTextWatcher {
            onTextChange(it, holder.descriptionEditText.id)
        }

        textWatchers.add(debouncedTitleTextChanged)

        // This runs after both watchers are attached, so the immediate watcher also sees this
        // initial text. A null currentText gives setText(null), which leaves the field empty.
        textView.setText(currentText?.toHtmlSpanned()?.toString())

        textView.disallowParentIntercept()
    }

    override fun unbind(holder: DescriptionHolder) {
        super.unbind(holder)
        val textView = holder.descriptionEditText
        textWatchers.forEach { textView.removeTextChangedListener(it) }
        textWatchers.clear()
    }

    inner class DescriptionHolder : BaseHolder() {
        val descriptionEditText: TextInputEditText by bind(ViewIds.descriptionInput)
    }
}
