package com.veltavo.luna.templateengine

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.collection.CollectionItem

/**
 * Base view holder for a nested view holder. Override in order to implement binding in a specific way.
 */
abstract class NestedViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Receives the whole item list at once rather than one item per call.
     */
    abstract fun bind(items: List<CollectionItem>)
}
