/*
 * Binds a bike item's title, subtitle, description and spec list into a feed row, and wires a
 * button that navigates with a direction built from idPost. The lateinit fields must be set before
 * bind runs. Specs go through a nested controller that turns each group into an optional header
 * followed by one row per spec, shown in the holder's inner recycler list.
 */
package com.cytario.tourmalet.feedfeature.feed.epoxymodels

import android.content.res.Resources
import android.text.SpannableString
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import visibility.setVisible as bindVisibility
import com.cytario.teide.resources.extensions.prepareSpannableText
import com.cytario.tourmalet.base.BaseViewHolder
import com.cytario.tourmalet.feedfeature.FeedIds
import com.cytario.tourmalet.feedfeature.SpecHeaderModel
import com.cytario.tourmalet.feedfeature.SpecRowModel
import com.cytario.tourmalet.feedfeature.feed.model.DescriptionText
import com.cytario.tourmalet.feedfeature.feed.model.bike.DaldeVo
import com.cytario.tourmalet.feedfeature.feed.model.bike.SpecGroup
import com.cytario.tourmalet.feedfeature.ui.view.widget.FeedWidgetListener
import com.cytario.tourmalet.navigation.model.NavDirections

abstract class DaldeVoModel : EpoxyModelWithHolder<DaldeVoModel.ViewHolder>() {

    lateinit var idPost: String
    lateinit var daldeVo: DaldeVo

    lateinit var resources: Resources

    var navigator: FeedWidgetListener? = null

    var description: DescriptionText? = null

    override fun bind(holder: ViewHolder) {
        bindText(holder)
        bindSpecs(holder)
        bindClick(holder)
    }

    private fun bindText(holder: ViewHolder) = with(holder) {
        title.text = daldeVo.title
        subtitle.text = daldeVo.subtitle

        // A null description or null text falls back to an empty string; otherwise the text is
        // wrapped as a SpannableString before the span preparation on the next line.
        description.text = this@DaldeVoModel.description?.text?.let { SpannableString.valueOf(it) } ?: ""
        description.prepareSpannableText()
    }

    private fun bindSpecs(holder: ViewHolder) {
        // A new controller is created on every bind and attached to the holder's list, replacing
        // any earlier one, before its data is set.
        val specController = SpecController()
        holder.list.setController(specController)
        specController.setData(daldeVo.specGroups)
    }

    private fun bindClick(holder: ViewHolder) = with(holder) {
        // Visibility follows showFullSpec, but the click listener is set either way; with
        // navigator null a click does nothing.
        fullSpecButton.bindVisibility(daldeVo.showFullSpec)
        fullSpecButton.setOnClickListener {
            navigator?.navigate(NavDirections.DaldeVoNavigation(idPost))
        }
    }

    private class SpecController : TypedEpoxyController<List<SpecGroup>>() {
        override fun buildModels(list: List<SpecGroup>?) {
            list?.forEachIndexed { index, specGroup ->
                //If there is a header, show it
                if(specGroup.hasHeader) {
                    add(
                        SpecHeaderModel().apply {
                            id(specGroup.header)
                            title(specGroup.header)
                        }
                    )
                }

                //Show spec rows if there are any
                specGroup.specs.forEachIndexed { specIndex, spec ->
                    add(
                        SpecRowModel().apply {
                            // The id joins spec position, group position, name and value, so rows
                            // with the same name and value in different groups or positions still
                            // get distinct ids.
                            id("SpecControllerItem", specIndex.toString(), index.toString(), spec.name, spec.value)
                            name(spec.name)
                            value(spec.value)
                        }
                    )
                }
            }
        }
    }


    class ViewHolder : BaseViewHolder() {
        val title: TextView by bindView(FeedIds.title)
        val subtitle: TextView by bindView(FeedIds.subtitle)
        val description: TextView by bindView(FeedIds.description)
        val fullSpecButton: TextView by bindView(FeedIds.fullSpecButton)
        val list: EpoxyRecyclerView by bindView(FeedIds.list)
    }
}
