/*
 * RecyclerView that shows a caller-supplied list of Epoxy models; its constructor requires an
 * AttributeSet, so it is built from layout XML.
 */
package com.cytario.tourmalet.baseui.epoxy.model

import android.content.Context
import android.util.AttributeSet

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

class HorizontalList @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : EpoxyRecyclerView(context, attributeSet) {
    /**
     * Replaces the shown models with the given list.
     */
    fun setList(epoxyModels: List<EpoxyModel<*>>) {
        setModels(epoxyModels)
    }
}
