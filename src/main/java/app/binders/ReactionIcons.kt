/*
 * Sets a reaction image: the six known names map to their own icons. Null or any other string
 * falls back to the default icon, or to its anonymous variant when anonymous is true.
 */
@file:JvmName("ReactionIcons")
package app.binders

import androidx.appcompat.widget.AppCompatImageView
import app.ui.models.DrawableRes

fun AppCompatImageView.setReactionIcon(reaction: String?, anonymous: Boolean) {
    val icon = when (reaction) {
        "like" -> DrawableRes.reactionLike
        "love" -> DrawableRes.reactionLove
        "laugh" -> DrawableRes.reactionLaugh
        "wow" -> DrawableRes.reactionWow
        "sad" -> DrawableRes.reactionSad
        "angry" -> DrawableRes.reactionAngry
        else -> if(anonymous) DrawableRes.reactionDefaultAnonymous else DrawableRes.reactionDefault
    }

    setImageResource(icon)
}
