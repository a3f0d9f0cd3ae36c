/*
 * Makes a short list of content items look repeated many times. The reported count is the real
 * size times a multiplier, and each position is folded back onto the real list, so scrolling keeps
 * running through the same items.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import app.navigation3.NavigationParams
import app.video.ContentItem
import app.watch.holders.LegacyItemViewHolder

class BindingItemAdapter(
    private val itemClickEvent: (NavigationParams) -> View.OnClickListener
) : ListAdapter<ContentItem, RecyclerView.ViewHolder?>(ItemDiffCallback()) {

    private val multiplier = 1_000

    override fun getItemCount(): Int =
        super.getItemCount() * multiplier

    /**
     * Wraps a position onto the real list: with 3 items, position 1004 gives 1004 % 3 = 2, the
     * third item. An empty list reports zero items, so this is never reached then.
     */
    protected fun itemAt(position: Int) =
        currentList[position % currentList.size]

    /**
     * The differ reports changes at real positions only, which the repeated positions don't
     * follow, so each new list rebinds them all.
     */
    override fun onCurrentListChanged(previousList: List<ContentItem>, currentList: List<ContentItem>) =
        notifyDataSetChanged()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = itemAt(position)) {
            is ContentItem.Video ->
                (holder as LegacyItemViewHolder).bind(item)
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBinding.inflate(inflater, parent, false)
        return LegacyItemViewHolder(binding, itemClickEvent)
    }

    companion object
}
