/*
 * Describes one Epoxy row that holds up to two bike cards. The builder setters store values and
 * return the model, so calls chain. bind then fills the shared row layout and sends each card's
 * values through bindCard. fields() lists the same values for the equality that ProEpoxyModel uses
 * to decide whether a row has changed. The selectable flag applies to both cards, and click
 * listeners count toward equality only by whether they are set.
 */
package com.cytario.tourmalet.procycling

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load

/** A row of two bike cards: image, type, manufacturer and model; the second card shows only when enabled. */
class BikeModel : ProEpoxyModel() {
    private var showDivider: Boolean = false
    private var selectable: Boolean = true
    private var image: String? = null
    private var type: String = ""
    private var manufacturer: String = ""
    private var model: String = ""
    private var onClick: View.OnClickListener? = null
    private var secondaryEnabled: Boolean = false
    private var secondaryImage: String? = null
    private var secondaryType: String = ""
    private var secondaryManufacturer: String = ""
    private var secondaryModel: String = ""
    private var onSecondaryClick: View.OnClickListener? = null

    override fun id(id: CharSequence?): BikeModel = apply { super.id(id) }
    fun showDivider(showDivider: Boolean) = apply { this.showDivider = showDivider }
    fun selectable(selectable: Boolean) = apply { this.selectable = selectable }
    fun image(image: String?) = apply { this.image = image }
    fun type(type: String) = apply { this.type = type }
    fun manufacturer(manufacturer: String) = apply { this.manufacturer = manufacturer }
    fun model(model: String) = apply { this.model = model }
    fun onClick(onClick: View.OnClickListener?) = apply { this.onClick = onClick }
    fun secondaryEnabled(enabled: Boolean) = apply { secondaryEnabled = enabled }
    fun secondaryImage(image: String?) = apply { secondaryImage = image }
    fun secondaryType(type: String) = apply { secondaryType = type }
    fun secondaryManufacturer(manufacturer: String) = apply { secondaryManufacturer = manufacturer }
    fun secondaryModel(model: String) = apply { secondaryModel = model }
    fun onSecondaryClick(onClick: View.OnClickListener?) = apply { onSecondaryClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_bikes

    override fun bind(view: View) {
        bindCard(view.findViewById(R.id.bike_primary), image, type, manufacturer, model, onClick)
        val secondary = view.findViewById<View>(R.id.bike_secondary)
        // INVISIBLE rather than GONE keeps the hidden second card's space in the row.
        secondary.visibility = if (secondaryEnabled) View.VISIBLE else View.INVISIBLE
        if (secondaryEnabled) {
            bindCard(secondary, secondaryImage, secondaryType, secondaryManufacturer, secondaryModel, onSecondaryClick)
        } else {
            // With secondaryEnabled false only the listener from an earlier bind is cleared; the
            // card's texts and image are not rebound.
            secondary.setOnClickListener(null)
        }
        view.findViewById<View>(R.id.bike_divider).visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    private fun bindCard(card: View, image: String?, type: String, manufacturer: String, model: String, onClick: View.OnClickListener?) {
        // A null image URL or a failed load both end on the default bike drawable, which also
        // shows while the image loads.
        card.findViewById<ImageView>(R.id.bike_image).load(image) {
            placeholder(ImageResources.DEFAULT_BIKE)
            error(ImageResources.DEFAULT_BIKE)
        }
        card.findViewById<TextView>(R.id.bike_type).showText(type)
        card.findViewById<TextView>(R.id.bike_manufacturer).showText(manufacturer)
        card.findViewById<TextView>(R.id.bike_model).showText(model)
        // With selectable false both cards lose their listener, whatever onClick or
        // onSecondaryClick was given.
        card.setOnClickListener(if (selectable) onClick else null)
    }

    /**
     * Listeners enter as presence flags, so replacing one set listener with another leaves the
     * model equal and Epoxy does not rebind it.
     */
    override fun fields() = listOf(
        showDivider, selectable, image, type, manufacturer, model, onClick != null,
        secondaryEnabled, secondaryImage, secondaryType, secondaryManufacturer, secondaryModel, onSecondaryClick != null,
    )
}
