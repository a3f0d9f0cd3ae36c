/*
 * Epoxy models for the manage-subscriptions list's three row kinds. Each model keeps its values in
 * private fields, set through chained setters that return the model itself. bind writes those
 * values into views found by id in the model's layout, and unbind clears the click listeners that
 * bind set, so a recycled view keeps no old handler. fields() reports each model's content to
 * ProEpoxyModel, where listeners and icons count only as being set or not.
 */
package com.cytario.tourmalet.managesubscriptionsfeature

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytario.tourmalet.procycling.ProEpoxyModel

/** The manage-subscriptions list's header row: title and subtitle. */
class HeaderModel_ : ProEpoxyModel() {
    /**
     * Empty defaults make bind show blank text when a setter is never called.
     */
    private var title: String = ""
    private var subtitle: String = ""

    /**
     * apply returns this model, so a caller can chain header.title(a).subtitle(b).
     */
    fun title(title: String) = apply { this.title = title }
    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }

    override fun getDefaultLayout(): Int = R.layout.view_holder_manage_subs_header

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.manage_subs_title).text = title
        view.findViewById<TextView>(R.id.manage_subs_subtitle).text = subtitle
    }

    override fun fields() = listOf(title, subtitle)
}

/** The list's footer: a tappable text. */
class FooterModel_ : ProEpoxyModel() {
    private var text: String = ""
    private var onClick: View.OnClickListener? = null

    fun text(text: String) = apply { this.text = text }
    fun onClick(onClick: View.OnClickListener?) = apply { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.view_holder_manage_subs_footer

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.manage_subs_footer).apply {
            text = this@FooterModel_.text
            // A null onClick leaves the footer with no handler.
            setOnClickListener(onClick)
        }
    }

    /**
     * Removes the footer's handler when the view is recycled for another row.
     */
    override fun unbind(view: View) = view.findViewById<TextView>(R.id.manage_subs_footer).setOnClickListener(null)

    /**
     * Only the presence of a listener counts, so two footers with the same text and different
     * handlers give equal fields.
     */
    override fun fields() = listOf(text, onClick != null)
}

/** One subscription row: icons either side of its title, description and label; the whole row is tappable. */
class DetailModel_ : ProEpoxyModel() {
    private var title: String = ""
    private var subtitle: String = ""
    private var label: String = ""
    private var leftIcon: Drawable? = null
    /**
     * Null icons give empty image views, because setImageDrawable(null) clears the image.
     */
    private var rightIcon: Drawable? = null
    private var onClick: View.OnClickListener? = null

    fun title(title: String) = apply { this.title = title }
    fun subtitle(subtitle: String) = apply { this.subtitle = subtitle }
    fun label(label: String) = apply { this.label = label }
    fun leftIcon(leftIcon: Drawable?) = apply { this.leftIcon = leftIcon }
    fun rightIcon(rightIcon: Drawable?) = apply { this.rightIcon = rightIcon }
    fun onClick(onClick: View.OnClickListener?) = apply { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.view_holder_manage_subs_details

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.manage_subs_title).text = title
        view.findViewById<TextView>(R.id.manage_subs_subtitle).text = subtitle
        view.findViewById<TextView>(R.id.manage_subs_label).text = label
        view.findViewById<ImageView>(R.id.manage_subs_left_icon).setImageDrawable(leftIcon)
        view.findViewById<ImageView>(R.id.manage_subs_right_icon).setImageDrawable(rightIcon)
        // The listener sits on the row's root view, so a tap anywhere on the row fires it.
        view.setOnClickListener(onClick)
    }

    /**
     * Clears the root's handler that bind set.
     */
    override fun unbind(view: View) = view.setOnClickListener(null)

    /**
     * Icons count only as present or absent, so replacing one drawable with another under the same
     * texts changes no field.
     */
    override fun fields() = listOf(title, subtitle, label, leftIcon != null, rightIcon != null, onClick != null)
}
