/*
 * Provides the base class for the pro lists' Epoxy rows, two concrete rows, and controller helpers
 * that build and add those rows. ProEpoxyModel makes each subclass's fields() part of equals and
 * hashCode, so Epoxy's diffing treats a row as changed when any listed value changes. The proItem
 * and emptyMessage helpers create a fresh model, run the caller's setter block on it and add it to
 * the controller.
 */
package com.cytario.tourmalet.procycling

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/** The pro lists' Epoxy rows: equal when their kind, id and shown values are. */
abstract class ProEpoxyModel : EpoxyModel<View>() {
    /**
     * Must list every value that bind shows; a value left out would not make two rows differ, so a
     * change to that value alone would not rebind the view.
     */
    protected abstract fun fields(): List<Any?>

    /**
     * The exact class check keeps two different row kinds with equal field lists from matching,
     * and super.equals adds the base model's own comparison.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && super.equals(other) && fields() == (other as ProEpoxyModel).fields()

    /**
     * Combines the same values that equals compares, so equal models hash equally.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + fields().hashCode()
}

/** A row of the pro lists: image, primary and secondary text, and the team's colour when it has one. */
class ProItemModel_ : ProEpoxyModel() {
    private var primary: String = ""
    private var secondary: String? = null
    private var color: String? = null
    private var withColor: Boolean = false
    private var imageUrl: String? = null
    /**
     * Zero by default, meaning no drawable resource is given.
     */
    @DrawableRes private var placeholder: Int = 0
    private var onItemClick: View.OnClickListener? = null

    override fun id(id: CharSequence?): ProItemModel_ = apply { super.id(id) }
    fun primary(primary: String) = apply { this.primary = primary }
    fun secondary(secondary: String?) = apply { this.secondary = secondary }
    fun color(color: String?) = apply { this.color = color }
    fun withColor(withColor: Boolean) = apply { this.withColor = withColor }
    fun imageUrl(imageUrl: String?) = apply { this.imageUrl = imageUrl }
    fun placeholder(@DrawableRes placeholder: Int) = apply { this.placeholder = placeholder }
    fun onItemClick(onItemClick: View.OnClickListener?) = apply { this.onItemClick = onItemClick }

    override fun getDefaultLayout(): Int = R.layout.view_holder_pro_list_item

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.pro_item_primary).text = primary
        view.findViewById<TextView>(R.id.pro_item_secondary).apply {
            text = secondary
            // Secondary text that is null, empty or blank collapses its line with GONE.
            visibility = if (secondary.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<View>(R.id.pro_item_color).apply {
            visibility = if (withColor) View.VISIBLE else View.GONE
            // A colour that fails to parse becomes transparent instead of throwing; for example
            // "#FF0000" gives red, while "#12AB" throws inside runCatching and yields
            // Color.TRANSPARENT.
            if (withColor) setBackgroundColor(runCatching { Color.parseColor(color) }.getOrDefault(Color.TRANSPARENT))
        }
        // The placeholder resource shows while the image loads and replaces a failed load.
        view.findViewById<ImageView>(R.id.pro_item_image).load(imageUrl) {
            placeholder(placeholder)
            error(placeholder)
        }
        view.setOnClickListener(onItemClick)
    }

    /**
     * Clearing the listener on unbind drops the row's callback before the view is reused.
     */
    override fun unbind(view: View) = view.setOnClickListener(null)

    override fun fields() = listOf(primary, secondary, color, withColor, imageUrl, placeholder, onItemClick != null)
}

/** The message a pro list shows when it has no rows. */
class EmptyMessageModel_ : ProEpoxyModel() {
    private var message: String = ""

    override fun id(id: CharSequence?): EmptyMessageModel_ = apply { super.id(id) }
    fun message(message: String) = apply { this.message = message }

    override fun getDefaultLayout(): Int = R.layout.view_holder_empty_message

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.empty_message).text = message
    }

    override fun fields() = listOf(message)
}

inline fun EpoxyController.proItem(modelInitializer: ProItemModel_.() -> Unit) {
    add(ProItemModel_().apply(modelInitializer))
}

inline fun EpoxyController.emptyMessage(modelInitializer: EmptyMessageModel_.() -> Unit) {
    add(EmptyMessageModel_().apply(modelInitializer))
}
