/*
 * Builds two kinds of Epoxy rows for team pages, a header and a two-card rider row. It also holds
 * the showText helper that the other pro rows call, and controller helpers that add the rows.
 * Chained setters store values, bind writes them into the row's views, and fields() feeds
 * ProEpoxyModel's equality. The rider row sends both cards through one bindCard routine, which
 * shares a single placeholder drawable. The second card shows only when withOther is set.
 */
package com.cytario.tourmalet.procycling

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import coil.load
import com.airbnb.epoxy.EpoxyController

/** The head of a team's riders or bikes page: the team's image, names and place, and a back button. */
class TeamHeaderModel_ : ProEpoxyModel() {
    private var title: String = ""
    private var subtitle: String = ""
    private var position: Int = 0
    private var avatarUrl: String? = null
    private var firstLabel: String = ""
    private var buttonText: String = ""
    private var onClick: View.OnClickListener? = null

    override fun id(id: CharSequence?): TeamHeaderModel_ = apply { super.id(id) }
    fun title(title: String) = apply { this.title = title }
    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }
    fun position(position: Int) = apply { this.position = position }
    fun avatarUrl(avatarUrl: String?) = apply { this.avatarUrl = avatarUrl }
    fun firstLabel(firstLabel: String) = apply { this.firstLabel = firstLabel }
    fun buttonText(buttonText: String) = apply { this.buttonText = buttonText }
    fun onClick(onClick: View.OnClickListener?) = apply { this.onClick = onClick }
    /**
     * Sets the same field as onClick, so whichever of the two is called last decides the button's
     * listener.
     */
    fun onTeamDetailsClick(onClick: View.OnClickListener?) = onClick(onClick)

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_team_header

    override fun bind(view: View) {
        view.findViewById<ImageView>(R.id.team_header_image).load(avatarUrl)
        view.findViewById<TextView>(R.id.team_header_title).showText(title)
        view.findViewById<TextView>(R.id.team_header_subtitle).showText(subtitle)
        // Only a positive place is shown: 3 shows "3", while 0 or less becomes an empty string
        // that showText hides.
        view.findViewById<TextView>(R.id.team_header_position).showText(if (position > 0) position.toString() else "")
        view.findViewById<TextView>(R.id.team_header_label).showText(firstLabel)
        // Text and listener go on the button, not on the row; a null listener removes an earlier
        // one.
        view.findViewById<Button>(R.id.team_header_button).apply {
            text = buttonText
            setOnClickListener(onClick)
        }
    }

    override fun fields() = listOf(title, subtitle, position, avatarUrl, firstLabel, buttonText, onClick != null)
}

/** A row of two rider cards: image, number, flag and name; the second card shows only with withOther. */
class RiderModel_ : ProEpoxyModel() {
    private var formatted: Boolean = false
    private var showDivider: Boolean = false
    /**
     * One drawable serves both cards, while their images load and when a load fails; it is zero by
     * default.
     */
    @DrawableRes private var placeholder: Int = 0
    private var primaryUrl: String? = null
    private var primaryNumber: String = ""
    /**
     * Holds the URL that bindCard loads into the card's flag image.
     */
    private var primaryCountry: String? = null
    private var primaryPrimaryLabel: String = ""
    private var onPrimaryClick: View.OnClickListener? = null
    private var withOther: Boolean = false
    private var otherUrl: String? = null
    private var otherNumber: String = ""
    private var otherCountry: String? = null
    private var otherPrimaryLabel: String = ""
    private var onOtherClick: View.OnClickListener? = null

    override fun id(id: CharSequence?): RiderModel_ = apply { super.id(id) }
    fun formatted(formatted: Boolean) = apply { this.formatted = formatted }
    fun showDivider(showDivider: Boolean) = apply { this.showDivider = showDivider }
    fun placeholder(@DrawableRes placeholder: Int) = apply { this.placeholder = placeholder }
    fun primaryUrl(url: String?) = apply { primaryUrl = url }
    fun primaryNumber(number: String) = apply { primaryNumber = number }
    fun primaryCountry(flagUrl: String?) = apply { primaryCountry = flagUrl }
    fun primaryPrimaryLabel(label: String) = apply { primaryPrimaryLabel = label }
    fun onPrimaryClick(onClick: View.OnClickListener?) = apply { onPrimaryClick = onClick }
    fun withOther(withOther: Boolean) = apply { this.withOther = withOther }
    fun otherUrl(url: String?) = apply { otherUrl = url }
    fun otherNumber(number: String) = apply { otherNumber = number }
    fun otherCountry(flagUrl: String?) = apply { otherCountry = flagUrl }
    fun otherPrimaryLabel(label: String) = apply { otherPrimaryLabel = label }
    fun onOtherClick(onClick: View.OnClickListener?) = apply { onOtherClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_riders

    override fun bind(view: View) {
        bindCard(view.findViewById(R.id.rider_primary), primaryUrl, primaryNumber, primaryCountry, primaryPrimaryLabel, onPrimaryClick)
        val other = view.findViewById<View>(R.id.rider_other)
        // INVISIBLE keeps the second card's space in the row even when the card is not bound.
        other.visibility = if (withOther) View.VISIBLE else View.INVISIBLE
        if (withOther) bindCard(other, otherUrl, otherNumber, otherCountry, otherPrimaryLabel, onOtherClick)
        else other.setOnClickListener(null)
        view.findViewById<View>(R.id.rider_divider).visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    private fun bindCard(card: View, url: String?, number: String, flagUrl: String?, label: String, onClick: View.OnClickListener?) {
        // The rider image falls back to the placeholder on failure; the flag image below gets no
        // fallback.
        card.findViewById<ImageView>(R.id.rider_image).load(url) {
            placeholder(placeholder)
            error(placeholder)
        }
        card.findViewById<TextView>(R.id.rider_number).showText(number)
        card.findViewById<ImageView>(R.id.rider_flag).load(flagUrl)
        card.findViewById<TextView>(R.id.rider_label).showText(label)
        // There is no selectable flag here, so the given listener is set as it is.
        card.setOnClickListener(onClick)
    }

    /**
     * Listeners count only by whether they are set, as in the other pro rows.
     */
    override fun fields() = listOf(
        formatted, showDivider, placeholder, primaryUrl, primaryNumber, primaryCountry, primaryPrimaryLabel, onPrimaryClick != null,
        withOther, otherUrl, otherNumber, otherCountry, otherPrimaryLabel, onOtherClick != null,
    )
}

/**
 * Sets the text, then hides the view when the value is null, empty or blank: "  " hides and "7"
 * shows. The other pro rows in this package call it as well.
 */
internal fun TextView.showText(value: String?) {
    text = value
    visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
}

/**
 * Creates a fresh model on each call, applies the caller's setters to it and adds it to the
 * controller.
 */
inline fun EpoxyController.teamHeader(modelInitializer: TeamHeaderModel_.() -> Unit) {
    add(TeamHeaderModel_().apply(modelInitializer))
}

inline fun EpoxyController.rider(modelInitializer: RiderModel_.() -> Unit) {
    add(RiderModel_().apply(modelInitializer))
}
