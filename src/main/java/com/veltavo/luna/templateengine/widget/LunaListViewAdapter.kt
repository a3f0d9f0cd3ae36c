/*
 * Adapter that shows one collection item per position from the list given to updateList, gets its
 * holders from LunaListView, and forwards clicks to that view's click listener.
 */
package com.veltavo.luna.templateengine.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collection.CollectionItem
import com.veltavo.luna.templateengine.NestedViewHolder

class LunaListViewAdapter(
    private var lunaListView: LunaListView,
) : RecyclerView.Adapter<NestedViewHolder>() {
    private var collectionList: List<CollectionItem> = listOf()
    private var nestedCollectionList: List<List<CollectionItem>> = listOf()

    private fun flattenListByNumberOfViewsPerRowOrColumn(list: List<CollectionItem>, numberOfViews: Int) {
        nestedCollectionList = list.chunked(numberOfViews)
    }

    override fun getItemCount(): Int = collectionList.size

    fun updateList(data: List<CollectionItem>) {
        collectionList = data
        // Every row is rebound, since no diff against the old list is computed.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NestedViewHolder {
        // Every holder comes from createViewHolder, whatever the view type.
        return lunaListView.createViewHolder()!!
    }

    override fun onBindViewHolder(holder: NestedViewHolder, position: Int) {
        // Each holder gets a one-element list; position 3 binds listOf(collectionList[3]).
        holder.bind(listOf(collectionList[position]))
        holder.view.setOnClickListener {
            lunaListView.apply {
                // Reads collectionList when the click happens, using the position captured at bind
                // time.
                clickListener.onItemSelected(componentRenderer, collectionList[position])
            }
        }
    }
}
