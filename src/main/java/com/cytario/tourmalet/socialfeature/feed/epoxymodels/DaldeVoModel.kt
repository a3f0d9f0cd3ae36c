/*
 * Binds a bike vault post into a view holder: its texts, a nested spec list and a full-spec
 * button. bind first fills the texts. It then gives the holder's inner list a fresh SpecController
 * and hands it the spec sections, which become one title model per titled section followed by one
 * item model per spec. Tapping the button asks navigationCallbacks to open the single post by
 * idPost.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import android.content.Context
import android.text.SpannableString
import android.widget.TextView
import app.bike.BikeSpecSection
import app.bike.DaldeVo
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import epoxyholder.BaseEpoxyHolder as KotlinHolder
import app.feed.model3.DescriptionSegment
import app.ui.models.ViewIds
import app.navigation2.NavigationDirection
import feed.gallery.reaction.NavigationCallbacks
import app.ui2.getStringByName
import app.ui2.setLinkStyle
import visibility.VisibilityBinder

/**
 * Card for a bike vault post with title, subtitle, description and a nested spec list. idPost and
 * daldeVo must be set before bind, or the lateinit access throws.
 */
abstract class DaldeVoModel : EpoxyModelWithHolder<DaldeVoModel.Holder>() {
    lateinit var idPost: String
        @JvmSynthetic set

    lateinit var daldeVo: DaldeVo
        @JvmSynthetic public set

    var descriptionSpan: DescriptionSegment? = null

    private fun bindTexts(holder: Holder) {
        holder.title.text = daldeVo.title
        holder.subtitle.text = daldeVo.subtitle
        // A null descriptionSpan or a null formatted text sets the description to an empty string,
        // so a recycled view never keeps its old text.
        holder.description.text = descriptionSpan?.descriptionFormatted?.let { SpannableString.valueOf(it) } ?: ""
        holder.description.setLinkStyle()
    }

    private fun bindSpecs(holder: Holder) {
        // A new controller is made on every bind. Its context comes from the title view and is
        // used only to look up label strings by key.
        val specController = SpecController(holder.title.context)
        holder.list.setController(specController)
        specController.setData(daldeVo.bikeSpecSections)
    }

    override fun bind(holder: Holder) {
        bindTexts(holder)
        bindSpecs(holder)
        bindClick(holder)
    }

    var navigationCallbacks: NavigationCallbacks? = null

    private fun bindClick(holder: Holder) {
        VisibilityBinder.setVisible(holder.fullSpecButton, daldeVo.showFullSpecButton)
        // navigationCallbacks is read when the button is tapped, not at bind, so a value set after
        // binding still takes effect. While it is null, the tap does nothing.
        holder.fullSpecButton.setOnClickListener {
            navigationCallbacks?.navigate(
                NavigationDirection.SingleCardDirection(idPost)
            )
        }
    }

    private class SpecController(private val context: Context) : TypedEpoxyController<List<BikeSpecSection>>() {
        private fun getResourceTextFromKey(key: String): String {
            return context.getStringByName(key)
        }

        override fun buildModels(data: List<BikeSpecSection>?) {
            // Null data builds no models.
            data?.let { sections ->
                var sectionIndex = 0
                sections.forEach { section ->
                    if (section.hasSectionTitle()) {
                        // The title model's id is the section title key alone.
                        BikeSpecSectionTitleModel()
                            .id(section.sectionTitleKey)
                            .setLocalisedText(getResourceTextFromKey(section.sectionTitleKey))
                            .addTo(this)
                    }
                    // specIndex restarts at 0 for every section, so sectionIndex goes into the id
                    // as well. For example, the first spec of the second section gets the parts
                    // "SpecControllerItem", "0", "1", its label key and its value.
                    var specIndex = 0
                    section.specs.forEach { spec ->
                        BikeSpecItemModel()
                            .id("SpecControllerItem", (specIndex++).toString(), (sectionIndex).toString(), spec.labelKey, spec.value)
                            .setSpecLabel(getResourceTextFromKey(spec.labelKey))
                            .setSpecValue(spec.value)
                            .addTo(this)
                    }
                    sectionIndex += 1
                }
            }
        }
    }

    class Holder : KotlinHolder() {
        val title: TextView by bind(ViewIds.title)
        val subtitle: TextView by bind(ViewIds.subtitle)
        val description: TextView by bind(ViewIds.description)
        val fullSpecButton: TextView by bind(ViewIds.fullSpecButton)
        val list: EpoxyRecyclerView by bind(ViewIds.list)
    }
}
