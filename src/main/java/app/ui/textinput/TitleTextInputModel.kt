/*
 * Epoxy model for a title field. On bind it attaches a debounced watcher that reports the text and
 * the view id to onTextChange, then writes the title attribute into the field. The watcher is kept
 * in textWatchers and removed in unbind, so a recycled view stops calling back into this model.
 */
package app.ui.textinput

import android.text.TextWatcher
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputEditText
import epoxyholder.BaseEpoxyHolder as BaseHolder
import app.epoxy2.ViewIds
import app.ui.extensions.addDebouncedTextWatcher

@EpoxyModelClass
abstract class TitleTextInputModel : EpoxyModelWithHolder<TitleTextInputModel.TitleHolder>() {

    @EpoxyAttribute
    lateinit var onTextChange: (String, viewId: Int) -> Unit

    @EpoxyAttribute
    var title: String? = null

    private val textWatchers = mutableListOf<TextWatcher>()

    override fun bind(holder: TitleHolder) {
        super.bind(holder)
        val debouncedTitleTextChanged = holder.title
            .addDebouncedTextWatcher {
                onTextChange(it, holder.title.id)
            }
        // Only the watcher handle returned by addDebouncedTextWatcher lets unbind remove it.
        // Clearing the list in unbind keeps it from growing across repeated binds.
        textWatchers.add(debouncedTitleTextChanged)
        holder.title.setText(title)
    }

    override fun unbind(holder: TitleHolder) {
        super.unbind(holder)
        val textView = holder.title
        textWatchers.forEach { textView.removeTextChangedListener(it) }
        textWatchers.clear()
    }

    inner class TitleHolder : BaseHolder() {
        val title: TextInputEditText by bind(ViewIds.titleInput)
    }
}
