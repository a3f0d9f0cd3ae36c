/*
 * Shows an array of page names in a RecyclerView, one text row per entry, and reports the tapped
 * name to an optional listener.
 */
package app.luna

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.LayoutIds as LayoutRes

class PageListAdapter(val pageList: Array<String>) : RecyclerView.Adapter<PageListAdapter.PageViewHolder>() {
    interface OnPageClickListener {
        fun onPageClick(page: String)
    }

    var pageClickListener: OnPageClickListener? = null

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind (pageList[position])

        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time; with no listener set, taps do nothing.
            pageClickListener?.onPageClick(pageList[position])
        }
    }

    override fun getItemCount(): Int {
        return pageList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.pageItem, parent, false)
        return PageViewHolder(view)
    }

    class PageViewHolder (view: View): RecyclerView.ViewHolder(view) {
        /**
         * The root of the pageItem layout must be a TextView, or this cast throws.
         */
        fun bind(page: String) {
            (itemView as TextView).text = page
        }
    }
}
