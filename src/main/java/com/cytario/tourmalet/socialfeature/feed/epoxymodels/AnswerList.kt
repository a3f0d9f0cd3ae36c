package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

class AnswerList @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    EpoxyRecyclerView(context, attributeSet) {


    /**
     * Invalidates and re-lays out the list once, after the next global layout pass,
     * so that the children pick up their changed sizes.
     */
    private fun invalidateAfterLayout() {
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@AnswerList.invalidate()
                this@AnswerList.requestLayout()
                // Removes itself so the invalidate and relayout happen once; otherwise each
                // requestLayout would start another global layout and call this again.
                this@AnswerList.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
        this.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun setAnswers(epoxyModels: List<EpoxyModel<*>>) {
        setModels(epoxyModels)
        // Registered after setModels so that the next layout pass already sees the new answers.
        // Each call adds a new one-shot listener.
        invalidateAfterLayout()
    }
}
