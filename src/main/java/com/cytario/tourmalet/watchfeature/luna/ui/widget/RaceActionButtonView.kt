/*
 * A LinearLayout that inflates the race action button layout into itself and exposes one public
 * method per call-to-action state. Each show method follows the same order: set the button text,
 * apply the primary or secondary background and tint to the action container, then show the
 * container. clearAction and hideAction hide it instead. Because every show method re-applies a
 * style, the transparent tint left by clearAction does not persist.
 */
package com.cytario.tourmalet.watchfeature.luna.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import app.binding.RaceActionButtonBinding
import app.ui2.hide
import app.ui2.show

import ui.ColorIds
import ui.DrawableIds
import ui.StringIds

class RaceActionButtonView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(ctx, attributeSet, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout to this view at construction time.
     */
    private val binding = RaceActionButtonBinding.inflate(LayoutInflater.from(context), this)

    private fun applyPrimaryStyle() {
        binding.actionContainer.apply {
            background = ContextCompat.getDrawable(
                this@RaceActionButtonView.context,
                DrawableIds.primaryActionBackground,
            )
            backgroundTintList = ContextCompat.getColorStateList(
                this@RaceActionButtonView.context,
                ColorIds.primaryActionTint,
            )
        }
    }

    private fun applySecondaryStyle() {
        binding.actionContainer.apply {
            background = ContextCompat.getDrawable(
                this@RaceActionButtonView.context,
                DrawableIds.secondaryActionBackground,
            )
            backgroundTintList = ContextCompat.getColorStateList(
                this@RaceActionButtonView.context,
                ColorIds.secondaryActionTint,
            )
        }
    }

    private fun hideActionContainer() {
        binding.actionContainer.hide(false)
    }

    private fun showActionContainer() {
        binding.actionContainer.show(true)
    }

    fun clearAction() {
        binding.actionButton.text = ""
        // Only the tint is cleared and the background drawable stays. A later show call restores
        // both through applyPrimaryStyle or applySecondaryStyle.
        binding.actionContainer.backgroundTintList =
            ContextCompat.getColorStateList(context, android.R.color.transparent)
        hideActionContainer()
    }

    fun showLiveCta() {
        binding.actionButton.text = resources.getString(StringIds.liveCta)
        applySecondaryStyle()
        showActionContainer()
    }

    fun showReplayCta() {
        binding.actionButton.text = resources.getString(StringIds.replayCta)
        applyPrimaryStyle()
        showActionContainer()
    }

    /**
     * A completed competition shows the completed text and otherwise the watch-now text; both
     * cases use the secondary style.
     */
    fun showCompletionCta(competitionCompleted: Boolean) {
        val text = if (competitionCompleted) {
            resources.getString(StringIds.completedCta)
        } else {
            resources.getString(StringIds.watchNowCta)
        }
        binding.actionButton.text = text
        applySecondaryStyle()
        showActionContainer()
    }

    /**
     * This is the only method that changes actionRemainingTime's visibility, so the other show
     * methods leave that label as it was.
     */
    fun showRemainingTime(remainingTime: Int) {
        binding.actionButton.text = resources.getString(StringIds.remainingTimeCta)
        if (remainingTime == 0) {
            binding.actionRemainingTime.hide(false)
        } else {
            // The integer is formatted into the resource string, so the string needs a matching
            // format specifier. For example, a value of 12 with a string such as "%d min" gives
            // "/12 min".
            val formattedString = resources.getString(StringIds.videoTimeRemaining).format(remainingTime)
            binding.actionRemainingTime.text =
                "/".plus(formattedString)
            binding.actionRemainingTime.show(true)
        }
        applySecondaryStyle()
        showActionContainer()
    }

    /**
     * Unlike clearAction, this keeps the current text and tint, so the container can be shown
     * again unchanged.
     */
    fun hideAction() {
        hideActionContainer()
    }

    fun showPlayCta() {
        binding.actionButton.text = resources.getString(StringIds.playCta)
        applyPrimaryStyle()
        showActionContainer()
    }
}
