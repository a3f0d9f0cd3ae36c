/*
 * Holds one label row, and binding sets its text and a click listener that reports that text.
 */
package app.menu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.epoxy.R

class LabelViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_label, parent, false)) {
    private val labelView: TextView? = itemView.findViewById(R.id.label)
    /**
     * Returns null when the layout has no label view, in which case no text or listener is set.
     */
    fun bind(label: String, listener: (String) -> Unit): Unit? {
        labelView?.text = label
        return labelView?.setOnClickListener { listener(label) }
    }
}
