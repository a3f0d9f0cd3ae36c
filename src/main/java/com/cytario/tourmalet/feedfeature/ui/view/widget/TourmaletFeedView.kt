/*
 * Extends EpoxyRecyclerView only with a nullable ScrollListener property that other code can set
 * and read.
 */
package com.cytario.tourmalet.feedfeature.ui.view.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView
import com.cytario.tourmalet.baseui.ui.views.widget.scroll.ScrollListener

class TourmaletFeedView(context: Context, attributeSet: AttributeSet) : EpoxyRecyclerView(context, attributeSet) {

    var scrollListener: ScrollListener? = null
}
