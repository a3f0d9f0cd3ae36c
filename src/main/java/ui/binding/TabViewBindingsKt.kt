/*
 * Binds reaction tabs and tab-screen state to views. The reaction type picks an icon and a count
 * label, and the tab selection decides which of the empty-state text, a text view and a progress
 * bar is shown. The whens that produce a value must cover every case, so any new ReactionType or
 * TabSelection case needs a branch there.
 */
@file:JvmName("TabViewBindingsKt")
package ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.feed.model2.ReactionType
import app.feed.model2.TabSelection
import app.ui.models.DrawableRes
import app.ui.models.StringRes
import visibility.VisibilityBinder

fun ImageView.checkTabIcon(tab: ReactionType) {
    // No tab type changes the icon here.
    when (tab) {
        is ReactionType.AllReaction,
        is ReactionType.LikeReaction,
        is ReactionType.LoveReaction,
        is ReactionType.LaughReaction,
        is ReactionType.SadReaction,
        is ReactionType.AngryReaction,
        is ReactionType.WowReaction -> Unit
    }
}

fun ImageView.setTabIcon(tab: ReactionType) {
    // The all-reactions tab has no icon of its own, so the view is hidden instead of given a
    // drawable.
    when (tab) {
        is ReactionType.AllReaction -> visibility = View.GONE
        is ReactionType.LikeReaction -> setImageDrawable(
            ContextCompat.getDrawable(context, DrawableRes.likeIcon)
        )
        is ReactionType.LoveReaction -> setImageDrawable(
            ContextCompat.getDrawable(context, DrawableRes.loveIcon)
        )
        is ReactionType.LaughReaction -> setImageDrawable(
            ContextCompat.getDrawable(context, DrawableRes.laughIcon)
        )
        is ReactionType.SadReaction -> setImageDrawable(
            ContextCompat.getDrawable(context, DrawableRes.sadIcon)
        )
        is ReactionType.AngryReaction -> setImageDrawable(
            ContextCompat.getDrawable(context, DrawableRes.angryIcon)
        )
        is ReactionType.WowReaction -> setImageDrawable(
            ContextCompat.getDrawable(context, DrawableRes.wowIcon)
        )
    }
}

fun TextView.setReactionTabCount(reactionTab: ReactionType) {
    text = when (reactionTab) {
        is ReactionType.AllReaction -> {
            // Only the all-reactions tab wraps its count in a string resource. The other tabs show
            // the bare number, so a count of 12 becomes "12".
            resources.getString(StringRes.reactionCount, reactionTab.getCount().toString())
        }
        is ReactionType.LikeReaction,
        is ReactionType.LoveReaction,
        is ReactionType.LaughReaction,
        is ReactionType.SadReaction,
        is ReactionType.AngryReaction,
        is ReactionType.WowReaction -> {
            reactionTab.getCount().toString()
        }
    }
}

fun TextView.setEmptyStateVisibility(tabSelection: TabSelection) {
    // The empty-state text shows only for a tab list with no tabs. The feed and explore tabs never
    // show it.
    VisibilityBinder.setVisible(this, when (tabSelection) {
        TabSelection.FeedTab -> false
        is TabSelection.TabList -> tabSelection.tabs.isEmpty()
        TabSelection.ExploreTab -> false
    })
}

fun TextView.setTextViewVisibility(tabSelection: TabSelection) {
    // This text is visible only on the feed tab.
    visibility = when (tabSelection) {
        TabSelection.FeedTab -> View.VISIBLE
        TabSelection.ExploreTab -> View.GONE
        is TabSelection.TabList -> View.GONE
    }
}

fun ProgressBar.setProgressVisibility(tabSelection: TabSelection) {
    // The progress bar shows only on the explore tab, the opposite of the text view above for
    // those two tabs.
    visibility = when (tabSelection) {
        TabSelection.FeedTab -> View.GONE
        TabSelection.ExploreTab -> View.VISIBLE
        is TabSelection.TabList -> View.GONE
    }
}
