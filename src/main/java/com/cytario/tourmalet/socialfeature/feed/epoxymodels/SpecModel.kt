/*
 * Epoxy model that shows one spec as a label and a value in two text views. Both properties must
 * be set before bind, or the lateinit access throws.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import epoxyholder.BaseEpoxyHolder as KotlinHolder
import app.ui.models.ViewIds

abstract class SpecModel : EpoxyModelWithHolder<SpecModel.SpecHolder>() {
    // The setters are hidden from Java, where the generated model declares its own chaining ones.
    lateinit var specLabel: String
        @JvmSynthetic public set
    lateinit var specValue: String
        @JvmSynthetic public set

    override fun bind(holder: SpecHolder) {
        super.bind(holder)
        holder.specTypeLabel.text = specLabel
        holder.specValueLabel.text = specValue
    }

    class SpecHolder : KotlinHolder() {
        val specTypeLabel: TextView by bind(ViewIds.specTypeLabel)
        val specValueLabel: TextView by bind(ViewIds.specValueLabel)
    }
}
