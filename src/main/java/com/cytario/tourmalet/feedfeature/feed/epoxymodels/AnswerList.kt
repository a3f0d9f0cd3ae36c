/*
 * A recycler list that, once new models are set, forces one invalidate and relayout on the next
 * global layout pass, through a listener that removes itself after running.
 */
package com.cytario.tourmalet.feedfeature.feed.epoxymodels

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

class AnswerList @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : EpoxyRecyclerView(context, attributeSet) {

    /**
     * Invalidates and requests a new layout once, on the next global layout pass.
     */
    private fun relayoutOnGlobalLayout() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                invalidate()
                requestLayout()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun setAnswers(epoxyModels: List<EpoxyModel<*>>) {
        setModels(epoxyModels)
        // Each call registers its own one-shot listener, so several calls before a layout pass
        // queue several relayouts on that pass.
        relayoutOnGlobalLayout()
    }
}
