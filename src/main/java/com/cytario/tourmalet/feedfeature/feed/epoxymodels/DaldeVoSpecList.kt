package com.cytario.tourmalet.feedfeature.feed.epoxymodels

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * constructor to instantiate class from XML.
 */
class DaldeVoSpecList(
    context: Context,
    attributeSet: AttributeSet
) : EpoxyRecyclerView(context, attributeSet) {

    /**
     * setter to populate data.
     */
    fun setBikeSpec(epoxyModels: List<EpoxyModel<*>>) {
        // Each call replaces every shown item with the given models, so an empty list clears the
        // view.
        setModels(epoxyModels)
    }
}
