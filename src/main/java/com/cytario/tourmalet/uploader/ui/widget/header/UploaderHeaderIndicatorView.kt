/*
 * Custom header view that inflates a card layout binding into itself, reads its title, action
 * text, step flag and back-button flag from XML attributes, and draws a row of step bubbles with
 * the current page highlighted. setSteps stores the count and page and rebuilds the bubbles.
 * updateStepsNumber changes only the count: it fades the row out, rebuilds it with the stored
 * page, then fades it back in. The other setters forward visibility, text and click callbacks to
 * the binding.
 */
package com.cytario.tourmalet.uploader.ui.widget.header

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.databinding.ButtonCardBinding
import extensions.setOnClickAction
import app.epoxy2.ColorRes
import uploader.GetFirebaseIdUseCase

class UploaderHeaderIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: ButtonCardBinding
    /**
     * Remembered so that updateStepsNumber can redraw the same page after a count change; NONE
     * highlights no bubble until setSteps runs.
     */
    private var pageSelected: HeaderSteps.PageState = HeaderSteps.PageState.NONE
    /**
     * Starts at four, so updateStepsNumber with DEFAULT_NUM_PAGES is ignored before any setSteps
     * call.
     */
    private var numberSteps: HeaderSteps.StepCount = HeaderSteps.StepCount.DEFAULT_NUM_PAGES

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ButtonCardBinding.inflate(layoutInflater, this, true)

        applyStyledAttributes(attrs, defStyleAttr)
    }

    private fun applyStyledAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) {
        // A view created in code without attributes keeps the binding's layout defaults and
        // obtains no typed array.
        if (attrs == null) {
            return
        }

        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                GetFirebaseIdUseCase.headerIndicatorAttrs,
                defStyleAttr,
                0,
            )

        // Set title if provided in XML
        typedArray.getString(GetFirebaseIdUseCase.headerIndicatorTitle)?.let { title ->
            binding.setSubtitle(title)
        }

        // Set action text if provided in XML
        typedArray.getString(GetFirebaseIdUseCase.headerIndicatorActionText)?.let { description ->
            binding.setLabel(description)
        }

        // Set steps and back button visibility from XML, with defaults

        val isHeaderChecked =
            typedArray.getBoolean(GetFirebaseIdUseCase.headerIndicatorShowSteps, false)
        binding.setChecked(isHeaderChecked)

        val isHeaderEnabled =
            typedArray.getBoolean(GetFirebaseIdUseCase.headerIndicatorShowBackButton, true)
        binding.setVisible(isHeaderEnabled)
        // Must come after the last read, because the typed array can be reused once it is
        // recycled.
        typedArray.recycle()
    }

    fun setHeaderVisible(isEnabled: Boolean) {
        binding.setEnabled(isEnabled)
    }

    fun setActionVisible(isEnabled: Boolean) {
        binding.setSelected(isEnabled)
    }
    /**
     * setSteps calls this first so that a redraw never stacks a second row of bubbles.
     */
    fun clearSteps() {
        binding.contentLayout.removeAllViews()
    }

    private fun addStepIndicators(
        totalPages: Int,
        currentPage: Int,
    ) {
        // Bubbles are appended in order, so each child's index equals the page position. Example:
        // totalPages 4 and currentPage 3 give three unselected bubbles and a selected last one,
        // while currentPage -1, or any value at or past totalPages, selects none.
        repeat(totalPages) { index ->
            val resourceId =
                when (index) {
                    currentPage -> ColorRes.stepIndicatorSelected
                    else -> ColorRes.stepIndicatorUnselected
                }

            val bubbleView =
                ImageView(context).apply {
                    setImageResource(resourceId)
                }
            binding.contentLayout.addView(bubbleView)
        }
    }

    fun setSteps(
        numberSteps: HeaderSteps.StepCount,
        pageSelected: HeaderSteps.PageState,
    ) {
        this.numberSteps = numberSteps
        this.pageSelected = pageSelected
        clearSteps()
        addStepIndicators(numberSteps.num, pageSelected.position)
    }

    fun setBackButtonVisible(isVisible: Boolean) {
        binding.setVisible(isVisible)
    }

    fun setStepsVisible(isVisible: Boolean = true) {
        binding.setChecked(isVisible)
    }

    fun updateStepsNumber(numberSteps: HeaderSteps.StepCount) {
        // The count is stored before the animation starts, so repeated calls with the same count
        // during the fade return here.
        if (this.numberSteps == numberSteps) return

        this.numberSteps = numberSteps

        val fadeOutAnimator =
            ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 1f, 0f).apply {
                duration = 200
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {}

                        // The rebuild runs while the row is fully transparent, so the swap is not
                        // visible; it uses the captured count and whichever page is stored when
                        // the fade-out ends.
                        override fun onAnimationEnd(animation: Animator) {
                            setSteps(numberSteps, pageSelected)
                        }

                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {}
                    },
                )
            }

        val fadeInAnimator =
            ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0f, 1f).apply {
                duration = 200
            }

        AnimatorSet().apply {
            // Each fade lasts 200 ms, so the whole swap takes 400 ms.
            play(fadeOutAnimator).before(fadeInAnimator)
            start()
        }
    }

    fun setAction(onActionClicked: () -> Unit) {
        binding.actionButton.setOnClickAction {
            onActionClicked()
        }
    }

    fun setActionText(text: String) {
        binding.setLabel(text)
    }

    /**
     * A null callback still installs a click handler, which then does nothing.
     */
    fun setBackButtonAction(onBackClicked: (() -> Unit)?) {
        binding.iconView.setOnClickAction {
            onBackClicked?.invoke()
        }
    }

    fun setHeaderStepVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the row's space, so the layout around it does not
        // shift.
        binding.contentLayout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setTitle(title: String) {
        binding.setSubtitle(title)
    }
}
