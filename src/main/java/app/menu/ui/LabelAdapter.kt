/*
 * Shows an array of strings as a list of label rows, one per element in array order, and passes
 * the tapped row's string to the callback.
 */
package app.menu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LabelAdapter(
    private val list: Array<String>,
    private val onLabelSelected: (String) -> Unit,
) : RecyclerView.Adapter<LabelViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LabelViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        // Each rebind gives the holder the string at the current position.
        holder.bind(list[position], onLabelSelected)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
