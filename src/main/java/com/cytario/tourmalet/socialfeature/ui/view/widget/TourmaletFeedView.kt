/*
 * An EpoxyRecyclerView subclass that only adds a publicly settable, nullable ScrollListener slot;
 * its constructor requires a non-null AttributeSet.
 */
package com.cytario.tourmalet.socialfeature.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytario.tourmalet.baseui.ui.views.widget.scroll.ScrollListener

class TourmaletFeedView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : EpoxyRecyclerView(context, attributeSet) {

    var scrollListener : ScrollListener? = null
}
