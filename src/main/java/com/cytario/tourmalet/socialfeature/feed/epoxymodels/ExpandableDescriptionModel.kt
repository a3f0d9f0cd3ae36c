/*
 * Binds a post's title and formatted description into a feed row, cutting the description to about
 * 2.7 widths of text and showing a more button when anything was cut. bind rebuilds
 * PostDescriptionState from postKey, fills the views, posts a width measurement and, while not
 * expanded, ellipsizes the text. Tapping more expands the state, restores the full text and
 * animates the parent with an AutoTransition. The measured width lives in the companion, so it
 * feeds later binds of every instance and falls back to the screen width until a positive width is
 * seen.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.airbnb.epoxy.EpoxyModelWithHolder
import epoxyholder.BaseEpoxyHolder
import app.feed.model3.DescriptionSegment
import app.feed.model3.PageAction
import app.ui.models.ViewIds
import transition.TransitionListener as SimpleTransitionListener
import app.binders.setHidden
import post.viewstate.PostDescriptionState
import app.ui2.makeInvisible
import app.ui2.setLinkStyle
import visibility.setVisible

abstract class ExpandableDescriptionModel : EpoxyModelWithHolder<ExpandableDescriptionModel.DescriptionHolder>() {
    class DescriptionHolder : BaseEpoxyHolder() {
        val descriptionRoot: ViewGroup by bind(ViewIds.descriptionRoot)
        val title: TextView by bind(ViewIds.descriptionTitle)
        val description: TextView by bind(ViewIds.description)
        val moreButton: TextView by bind(ViewIds.descriptionMore)
    }

    lateinit var postKey: String
        @JvmSynthetic set
    var textContent: DescriptionSegment? = null
    var postItem: PageAction? = null
    /**
     * Receives postItem; it is only wired to the title when postItem is a URLAction.
     */
    lateinit var titleClicked: (PageAction?) -> Unit
        @JvmSynthetic set
    lateinit var cardClicked: (PageAction?) -> Unit
        @JvmSynthetic set

    /**
     * Assigned in each bind, so onMoreClicked and unbind must only run after bind.
     */
    private lateinit var viewState: PostDescriptionState

    /**
     * Kept in a field so the listener's own end and cancel callbacks can remove it from the
     * transition that fired them.
     */
    lateinit var simpleTransition: SimpleTransitionListener

    companion object {
        // Last measured width of the description's parent, shared by all models
        private var cachedWidth: Int? = null
    }

    /**
     * The state is expanded before the text changes, and the full text replaces the ellipsized
     * copy that bind set.
     */
    private fun onMoreClicked(holder: DescriptionHolder, view: View) {
        viewState.expand()
        view.makeInvisible()

        holder.description.text = textContent?.descriptionFormatted?.let { SpannableString.valueOf(it) }
        updateVisibility(holder.description)
        simpleTransition = SimpleTransitionListener(
            onEnd = { it.removeListener(simpleTransition) },
            onCancel = { it.removeListener(simpleTransition) }
        )
        simpleTransition = SimpleTransitionListener(
            onEnd = { it.removeListener(simpleTransition) },
            onCancel = { it.removeListener(simpleTransition) }
        )
        val transition = AutoTransition().addListener(simpleTransition)
        val parent = holder.descriptionRoot.parent as ViewGroup
        // Started before setMaxLines so the transition captures the height change and animates it.
        TransitionManager.beginDelayedTransition(parent, transition)
        holder.description.setMaxLines(Integer.MAX_VALUE)
    }

    private fun onTitleClicked(view: View) {
        titleClicked.invoke(postItem)
    }

    private fun onCardClicked(view: View) {
        cardClicked.invoke(postItem)
    }

    private fun getWidthOrDefault(view: View): Int {
        // For example, before any measurement on a 1080 px wide screen, bind ellipsizes to 1080 *
        // 2.7 = 2916 px of text.
        return cachedWidth ?: view.resources.displayMetrics.widthPixels
    }

    /**
     * Shows the view only when its text has at least one character, then applies the link style.
     */
    private fun updateVisibility(view: TextView) = with(view) {
        text.let {
            it.length > 0
        }.apply {
            view.setVisible(this)
        }
        setLinkStyle()
    }

    private fun measureOnLayout(holder: DescriptionHolder) = with(holder) {
        cacheViewWidth(description)
    }

    private fun cacheViewWidth(view: View) {
        // Only a ConstraintLayout parent with a positive width sets the cache; any other case
        // resets it to null, which returns getWidthOrDefault to the screen width.
        cachedWidth = (view.parent as? ConstraintLayout)?.width?.takeIf { it > 0 }
    }

    /**
     * Compares character counts only, so the button shows only when the displayed text is shorter
     * than the full text.
     */
    private fun isTruncated(displayedDescriptionText: String, fullDescriptionText: String): Boolean {
        return displayedDescriptionText.length < fullDescriptionText.length
    }

    override fun bind(holder: DescriptionHolder) {
        val descriptionTitle = textContent?.title ?: ""
        viewState = PostDescriptionState(postKey)
        // Hidden first so a recycled holder never keeps a button from a previous post; it is shown
        // again only below when text was cut.
        holder.moreButton.setHidden(true)
        holder.title.text = descriptionTitle
        holder.title.setVisible(descriptionTitle.length > 0)

        with(holder.description) {
            setText(textContent?.descriptionFormatted?.let { SpannableString.valueOf(it) })
            updateVisibility(this)
            // Runs after layout so the parent has a width, but the ellipsize below still uses the
            // cached value from an earlier measurement.
            post { measureOnLayout(holder) }

            if (!viewState.isExpanded()) {
                // Kept before setText replaces it, so the truncation check can compare against the
                // full text.
                val textToEllipsize = this.text

                // Collapsed: cut the text to about 2.7 lines of the known width
                setText(
                    TextUtils.ellipsize(
                        this.text,
                        paint,
                        getWidthOrDefault(holder.description) * 2.7f,
                        TextUtils.TruncateAt.END
                    )
                )
                val displayedText = this.text.toString()

                if (isTruncated(displayedText, textToEllipsize.toString()))
                    holder.moreButton.setHidden(false)
            }

            holder.moreButton.setOnClickListener { moreButtonView -> onMoreClicked(holder, moreButtonView) }

            // Both listeners are cleared otherwise, so a recycled holder does not fire callbacks
            // for a non-URL post.
            if (postItem is PageAction.URLAction) {
                holder.title.setOnClickListener { onTitleClicked(it) }
                holder.descriptionRoot.setOnClickListener {onCardClicked(it) }
            } else {
                holder.title.setOnClickListener(null)
                holder.descriptionRoot.setOnClickListener(null)
            }
        }
    }

    override fun unbind(holder: DescriptionHolder) {
        super.unbind(holder)
        // viewState is set during bind, so this needs bind to have run first.
        viewState.collapse()
    }
}
