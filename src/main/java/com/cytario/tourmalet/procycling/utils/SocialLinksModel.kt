/*
 * An epoxy row of a page's social links. bind writes the label and inflates one text item per link
 * showing its provider's display name. Tapping an item calls socialClick with that link.
 */
package com.cytario.tourmalet.procycling.utils

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytario.tourmalet.procycling.ProEpoxyModel
import com.cytario.tourmalet.procycling.R
import com.cytario.tourmalet.procycling.model.SocialLink2

/** The social links of a team's or rider's page under a label; tapping one hands it to socialClick. */
class SocialLinksModel(
    private val teamId: String,
    private val label: String,
    private val socialLinks: List<SocialLink2>,
    private val socialClick: (SocialLink2) -> Unit,
) : ProEpoxyModel() {

    init {
        // The model id is built from teamId alone, so it tells rows apart only by team.
        id("socialLinks$teamId")
    }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_social

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.social_title).text = label
        val items = view.findViewById<LinearLayout>(R.id.social_items)
        // The container must be cleared first because a recycled view still holds the items of its
        // last bind, and new links would pile up after them.
        items.removeAllViews()
        socialLinks.forEach { link ->
            val item = LayoutInflater.from(view.context)
                .inflate(R.layout.view_holder_pro_social_item, items, false) as TextView
            item.text = link.provider.displayName
            item.setOnClickListener { socialClick(link) }
            items.addView(item)
        }
    }

    override fun fields() = listOf(teamId, label, socialLinks)
}
