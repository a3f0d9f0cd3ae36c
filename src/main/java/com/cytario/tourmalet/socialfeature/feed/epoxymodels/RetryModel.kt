/*
 * Shows a retry button that goes INVISIBLE on tap, keeping its space in the layout, and then
 * passes the tap to clickListener. Each bind makes the button visible again.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.airbnb.epoxy.EpoxyModelWithHolder
import epoxyholder.BaseEpoxyHolder
import app.ui.models.ViewIds

abstract class RetryModel : EpoxyModelWithHolder<RetryModel.RetryHolder>() {
    class RetryHolder : BaseEpoxyHolder() {
        private val root: ViewGroup  by bind(ViewIds.retryRoot)
        val retry: MaterialButton by bind(ViewIds.retryButton)
    }

    var clickListener: View.OnClickListener? = null

    override fun bind(holder: RetryHolder) {
        holder.retry.visibility = View.VISIBLE
        // Hidden before the callback runs, so a second tap cannot fire it again until the model is
        // rebound.
        holder.retry.setOnClickListener { view: View ->
            holder.retry.visibility = View.INVISIBLE
            clickListener?.onClick(holder.retry)
        }
    }
}
