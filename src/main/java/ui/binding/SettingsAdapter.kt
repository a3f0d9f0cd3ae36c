/*
 * Shows content filters as a list of check boxes that the user can tick and reorder, and reports
 * each change as a settings analytics event. The adapter edits the list it was given in place. A
 * tick replaces the item with a copy and passes the whole list to update. A move swaps items along
 * the path and emits the old and new order as strings.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.filters2.ContentFilter
import app.ui.binding.CheckBoxBinding
import app.ui.models.LayoutIds
import analytics.CustomEvents
import analytics.settingsEvent
import java.util.Collections

class SettingsAdapter(
    val list: MutableList<ContentFilter>,
    private val customEvents: CustomEvents,
    val update: (List<ContentFilter>) -> Unit
) : RecyclerView.Adapter<SettingsAdapter.ItemViewHolder>() {

    private fun emitOrderSaved(oldOrder: String, newOrder: String) {
        customEvents.emit(
            "settings",
            settingsEvent {
                screen = "menu"
                action = "saved"
                section = "feed"
                key = "order"
                firstValue = oldOrder
                secondValue = newOrder
            }
        )
    }

    private fun emitSettingChanged(key: String, isEnabled: Boolean) {
        customEvents.emit(
            "settings",
            settingsEvent {
                screen = "menu"
                action = "changed"
                section = "feed"
                this.key = key
                firstValue = isEnabled.toString()
                // The event records the new state as firstValue and its opposite as secondValue.
                secondValue = (!isEnabled).toString()
            }
        )
    }

    class ItemViewHolder(private val binding: CheckBoxBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(value: ContentFilter, update: (Boolean) -> Unit) {
            binding.apply {
                // Clearing the listener first stops setChecked on a recycled view from firing the
                // previous item's callback.
                checkBox.setOnCheckedChangeListener(null)
                setText(value.displayName)
                setChecked(value.selected)
                executePendingBindings()
                checkBox.setOnCheckedChangeListener { _, isChecked -> update(isChecked) }
            }
        }
    }

    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val contentFilter = list[position]
        holder.bind(contentFilter) { isChecked ->
            val index = list.indexOfFirst { it.id == contentFilter.id }
            // The index is looked up again by id, not taken from the bound position, because
            // moveItem may have moved the item since it was bound.
            list[index] = contentFilter.copy(selected = isChecked)
            update(list)
            emitSettingChanged(list[index].displayName, isChecked)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int) = ItemViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            LayoutIds.checkBoxItem,
            viewGroup,
            false
        )
    )

    fun moveItem(fromPosition: Int, toPosition: Int) {
        val oldOrder = list.toString()
        // Adjacent swaps carry the item one step at a time to its new slot. For example, moving 1
        // to 3 in [a,b,c,d] gives [a,c,b,d] and then [a,c,d,b].
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) Collections.swap(list, i, i + 1)
        } else {
            for (i in fromPosition downTo toPosition + 1) Collections.swap(list, i, i - 1)
        }
        emitOrderSaved(oldOrder, list.toString())
        notifyItemMoved(fromPosition, toPosition)
    }
}
