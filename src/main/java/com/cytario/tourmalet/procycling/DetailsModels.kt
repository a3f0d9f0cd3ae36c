/*
 * Defines the Epoxy rows a details page is built from: a header, sub header, title block, section
 * title, paragraph, labelled value, specialty and results slot. Each row follows one pattern.
 * Chained setters store values, getDefaultLayout names the row's layout, bind writes the values
 * into views found by id, and fields() lists every stored value for ProEpoxyModel's equality.
 * Texts set through showText disappear when blank, while texts set directly only have their text
 * changed.
 */
package com.cytario.tourmalet.procycling

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load

/** The head of a details page: its back arrow (which goes back), image, subtitle and description. */
class HeaderModel : ProEpoxyModel() {
    private var imageUrl: String? = null
    private var subtitle: String = ""
    private var description: String = ""
    private var onClick: View.OnClickListener? = null

    override fun id(id: CharSequence?): HeaderModel = apply { super.id(id) }
    fun imageUrl(imageUrl: String?) = apply { this.imageUrl = imageUrl }
    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }
    fun description(description: String) = apply { this.description = description }
    fun onClick(onClick: View.OnClickListener?) = apply { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_header

    override fun bind(view: View) {
        // Unlike the bike and rider cards, no placeholder or error drawable is given for this
        // image.
        view.findViewById<ImageView>(R.id.header_image).load(imageUrl)
        view.findViewById<TextView>(R.id.header_subtitle).showText(subtitle)
        view.findViewById<TextView>(R.id.header_description).showText(description)
        // The listener goes on the back view only, not on the whole row; a null listener removes
        // any earlier one.
        view.findViewById<View>(R.id.header_back).setOnClickListener(onClick)
    }

    override fun fields() = listOf(imageUrl, subtitle, description, onClick != null)
}

/** A title and subtitle line of a details page. */
class SubHeaderModel : ProEpoxyModel() {
    private var title: String = ""
    private var subtitle: String = ""

    override fun id(id: CharSequence?): SubHeaderModel = apply { super.id(id) }
    fun title(title: String) = apply { this.title = title }
    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_sub_header

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.sub_header_title).showText(title)
        view.findViewById<TextView>(R.id.sub_header_subtitle).showText(subtitle)
    }

    override fun fields() = listOf(title, subtitle)
}

/** The title block of a details page; each line shows only when its visible flag is set. */
class TitleModel : ProEpoxyModel() {
    private var title: String = ""
    /**
     * All three visibility flags start true, so a line is hidden only when its flag is set to
     * false.
     */
    private var titleVisible: Boolean = true
    private var description: String = ""
    private var subtitle: String = ""
    private var subtitleVisible: Boolean = true
    private var footnote: String = ""
    private var footnoteVisible: Boolean = true

    override fun id(id: CharSequence?): TitleModel = apply { super.id(id) }
    fun title(title: String) = apply { this.title = title }
    fun titleVisible(visible: Boolean) = apply { titleVisible = visible }
    fun description(description: String) = apply { this.description = description }
    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }
    fun subtitleVisible(visible: Boolean) = apply { subtitleVisible = visible }
    fun footnote(footnote: String) = apply { this.footnote = footnote }
    fun footnoteVisible(visible: Boolean) = apply { footnoteVisible = visible }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_title

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.title_title).showIf(title, titleVisible)
        // The description has no visibility flag; bind only sets its text.
        view.findViewById<TextView>(R.id.title_description).text = description
        view.findViewById<TextView>(R.id.title_subtitle).showIf(subtitle, subtitleVisible)
        view.findViewById<TextView>(R.id.title_footnote).showIf(footnote, footnoteVisible)
    }

    /**
     * Unlike showText, visibility here follows the flag alone: an empty title with titleVisible
     * true stays VISIBLE, and a hidden line still receives its text.
     */
    private fun TextView.showIf(value: String, visible: Boolean) {
        text = value
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun fields() = listOf(title, titleVisible, description, subtitle, subtitleVisible, footnote, footnoteVisible)
}

/** A section title with the count of its entries; tapping may open the whole section. */
class SubTitleModel : ProEpoxyModel() {
    private var title: String = ""
    private var count: Int = 0
    private var onClick: View.OnClickListener? = null

    override fun id(id: CharSequence?): SubTitleModel = apply { super.id(id) }
    fun title(title: String) = apply { this.title = title }
    fun count(count: Int) = apply { this.count = count }
    fun onClick(onClick: View.OnClickListener?) = apply { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_sub_title

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.sub_title_title).text = title
        // A count of zero or below becomes an empty string, which showText hides; for example 12
        // shows "12", and 0 hides the count view.
        view.findViewById<TextView>(R.id.sub_title_count).showText(if (count > 0) count.toString() else "")
        // The listener covers the whole row; null removes an earlier one.
        view.setOnClickListener(onClick)
    }

    override fun fields() = listOf(title, count, onClick != null)
}

/** A paragraph of a details page. */
class DescriptionModel : ProEpoxyModel() {
    private var description: String = ""

    override fun id(id: CharSequence?): DescriptionModel = apply { super.id(id) }
    fun description(description: String) = apply { this.description = description }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_description

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.description_text).text = description
    }

    override fun fields() = listOf(description)
}

/** A labelled value (a detail or a spec line). */
class DetailsModel : ProEpoxyModel() {
    private var title: String = ""
    private var value: String = ""
    private var showDivider: Boolean = false

    override fun id(id: CharSequence?): DetailsModel = apply { super.id(id) }
    fun title(title: String) = apply { this.title = title }
    fun value(value: String) = apply { this.value = value }
    fun showDivider(showDivider: Boolean) = apply { this.showDivider = showDivider }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_details

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.details_title).text = title
        view.findViewById<TextView>(R.id.details_value).text = value
        // GONE, not INVISIBLE, so a divider that is not shown takes no space.
        view.findViewById<View>(R.id.details_divider).visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    override fun fields() = listOf(title, value, showDivider)
}

/** A rider's specialty and its value. */
class SpecialtyModel : ProEpoxyModel() {
    private var title: String = ""
    private var value: String = ""

    override fun id(id: CharSequence?): SpecialtyModel = apply { super.id(id) }
    fun title(title: String) = apply { this.title = title }
    fun value(value: String) = apply { this.value = value }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_rider_points

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.specialty_title).text = title
        view.findViewById<TextView>(R.id.specialty_value).text = value
    }

    override fun fields() = listOf(title, value)
}

/** The place of a rider's results on the page; the row carries the results' id. */
class ResultsModel : ProEpoxyModel() {
    private var resultsId: String = ""

    override fun id(id: CharSequence?): ResultsModel = apply { super.id(id) }
    fun resultsId(resultsId: String) = apply { this.resultsId = resultsId }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_results

    override fun bind(view: View) {
        // The row sets no text; it only stores resultsId as the view's tag, replacing any tag from
        // an earlier bind.
        view.tag = resultsId
    }

    override fun fields() = listOf(resultsId)
}
