/*
 * Copies text into the feed title view on each bind; text starts empty, so an unset model shows a
 * blank title.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import epoxyholder.BaseEpoxyHolder
import app.ui.models.ViewIds

abstract class TitleTextModel : EpoxyModelWithHolder<TitleTextModel.TitleHolder>() {
    class TitleHolder : BaseEpoxyHolder() {
        val title: TextView by bind(ViewIds.feedTitle)
    }
    var text: String = ""

    override fun bind(holder: TitleHolder) {
        super.bind(holder)
        holder.title.text = text
    }
}
