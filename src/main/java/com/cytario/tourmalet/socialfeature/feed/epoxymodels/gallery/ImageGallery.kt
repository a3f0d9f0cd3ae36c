/*
 * Hosts a horizontal Epoxy carousel with page dots, a page-number text and a toolbar, which fade
 * in on a tap or page change and fade out after a delay. setIndicatorConfig fills indicatorViews,
 * the list that the tap and scroll paths animate. Scroll listeners act once scrolling goes idle:
 * one rewrites the page text, and the other moves the dots and calls pageSelectedListener. The
 * page text that setIndicatorConfig shows uses the values last passed to setPageCount and
 * setCurrentPosition, so call those first. A touch listener keeps mostly horizontal drags inside
 * the carousel when it holds more than one item.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import app.ui.binding.UploadSelectionBinding
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator as FadeInInterpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator as FadeOutInterpolator
import app.ui.models.DrawableRes
import app.ui.models.StringRes

internal class ImageGallery(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Returns true only for a single tap-up, so dispatchTouchEvent treats a tap as the signal to
     * reveal the indicators.
     */
    private val gestureListener: GestureDetector.OnGestureListener = SingleTapListener()
    private var currentPosition: Int = 0
    private var pageCount: Int = 0
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Milliseconds a shown indicator waits before its 75 ms fade-out starts.
     */
    private val autoHideDelay = 3500L
    private lateinit var binding: UploadSelectionBinding
    /**
     * Attached only while the page-number text is shown: showPageNumberIndicator adds it and
     * hideAllIndicators removes it.
     */
    private val counterScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val newPosition = layoutManager.findFirstVisibleItemPosition()
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                // Skips -1 (no visible item) and single-item lists; a first visible item of 2 with
                // 5 items passes 3 and 5 to the format.
                if (!newPosition.isNoPosition() && itemCount > 1) {
                    updatePageText(newPosition, binding.selectionCarousel.adapter?.itemCount ?: 0)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = Unit
    }
    /**
     * Keeps the dots and the external page callback in step with the settled page.
     */
    private val pageScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val newPosition = layoutManager.findFirstVisibleItemPosition()
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                if (!newPosition.isNoPosition() && itemCount > 1) {
                    binding.pageIndicator.setSelection(newPosition)
                    pageSelectedListener?.invoke(newPosition)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = Unit
    }
    /**
     * Down coordinates, compared on each move to tell a horizontal drag from a vertical one;
     * cleared on up.
     */
    private var touchPoint = null as Pair<Float, Float>?
    private var pageSelectedListener = null as ((Int) -> Unit)?
    private var indicatorViews = mutableListOf<View>()
    private var gestureDetector: GestureDetector? = null

    init {
        binding = UploadSelectionBinding.inflate(LayoutInflater.from(context), this, true)
        binding.selectionCarousel.run {
            setLayoutManager(this@ImageGallery.layoutManager)
            setPadding(Carousel.Padding(0, 0))
            // Keeps horizontal swipes inside the carousel when there is more than one item.
            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            touchPoint = event.x to event.y
                            // Re-allows parent interception on each new gesture, so a lock from
                            // the previous drag does not carry over.
                            if ((rv.adapter?.itemCount ?: 0) > 1) {
                                binding.selectionCarousel.parent?.requestDisallowInterceptTouchEvent(
                                    false
                                )
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            if ((rv.adapter?.itemCount ?: 0) > 1) {
                                touchPoint?.let {
                                    // A move of 30 px sideways and 10 px down locks the gesture to
                                    // the carousel; a mostly vertical move leaves the parent free
                                    // to scroll.
                                    if (Math.abs(event.x - it.first) > Math.abs(event.y - it.second)) {
                                        binding.selectionCarousel.parent
                                            ?.requestDisallowInterceptTouchEvent(
                                            true
                                        )
                                    }
                                }
                            }
                        }
                        MotionEvent.ACTION_UP -> touchPoint = null
                    }
                    // Never consumes the event, so the carousel still performs its own scrolling.
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) = Unit
                override fun onRequestDisallowInterceptTouchEvent(z: Boolean) = Unit
            })
        }
        gestureDetector = GestureDetector(context, gestureListener)
    }

    private fun showToolbar() {
        binding.emptyText.background = null
        binding.toolbar.visibility = View.VISIBLE
    }

    private fun hideAllIndicators() {
        binding.toolbar.visibility = View.INVISIBLE
        binding.emptyText.visibility = View.INVISIBLE
        binding.selectionCarousel.removeOnScrollListener(counterScrollListener)
    }

    private fun showPageNumberIndicator() {
        binding.toolbar.visibility = View.INVISIBLE
        binding.emptyText.setBackgroundResource(DrawableRes.paginationBackground)
        updatePageText(currentPosition, pageCount)
        binding.emptyText.visibility = View.VISIBLE
        // Removing before adding keeps a single instance attached when this runs more than once.
        binding.selectionCarousel.removeOnScrollListener(counterScrollListener)
        binding.selectionCarousel.addOnScrollListener(counterScrollListener)
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
        // Posting to the current thread's looper defers the dot selection and scroll until the
        // current work has finished.
        Handler().post {
            binding.pageIndicator.setSelection(position)
            binding.selectionCarousel.scrollToPosition(position)
        }
    }

    /**
     * Waits autoHideDelay, fades alpha to 0 over 75 ms, then marks the view INVISIBLE so
     * updateIndicatorVisibility treats it as hidden next time.
     */
    private fun View.fadeOutView() {
        animate()
            .run {
                alpha(0f)
                setDuration(75L)
                withEndAction { this@fadeOutView.visibility = View.INVISIBLE }
                setStartDelay(autoHideDelay)
                setInterpolator(FadeOutInterpolator())
            }.start()
    }

    private fun Int.isNoPosition() = this == -1

    /**
     * Makes every indicator opaque and starts a new delayed fade, so each tap or page change
     * restarts the 3.5 s countdown.
     */
    private fun resetIndicatorAnimations() {
        indicatorViews.forEach {
            it.visibility = View.VISIBLE
            it.alpha = 1f
            val existing = it.animation
            if (existing.hasAnimationRun()) {
                existing?.cancel()
            }
            it.fadeOutView()
        }
    }

    /**
     * Reveals the indicators, then writes a 1-based position: position 0 with count 4 passes 1 and
     * 4 to the format.
     */
    private fun updatePageText(position: Int, count: Int) {
        updateIndicatorVisibility()
        binding.emptyText.text =
            String.format(binding.root.resources.getString(StringRes.pageIndicator), position + 1, count)
    }

    /**
     * Falls back to 0 when no item is visible, so the delete callback always gets a non-negative
     * index.
     */
    private fun getValidPosition() = layoutManager.findFirstVisibleItemPosition().takeUnless { it.isNoPosition() } ?: 0

    /**
     * A view that is still visible restarts the fade for all indicators; a hidden view fades in
     * over 150 ms, then schedules its own fade-out.
     */
    private fun updateIndicatorVisibility() {
        indicatorViews.forEach {
            if (it.visibility == VISIBLE) {
                resetIndicatorAnimations()
            } else {
                it.alpha = 0f
                it.animate()
                    .alpha(1f)
                    .setDuration(150L)
                    .withStartAction { it.visibility = View.VISIBLE }
                    .withEndAction { it.fadeOutView() }
                    .setInterpolator(FadeInInterpolator())
                    .setStartDelay(0)
                    .start()
            }
        }
    }

    /**
     * True once the animation has started or ended; a null animation counts as not run.
     */
    private fun Animation?.hasAnimationRun() = this?.run { hasStarted() || hasEnded() } ?: false

    fun setPageCount(count: Int) {
        pageCount = count
    }

    /**
     * Rebuilds the animated list each time; dots join only when there is more than one item, and
     * any other mode hides the indicators and stops page-text updates.
     */
    fun setIndicatorConfig(indicatorConfig: GalleryModels.PreviewIndicatorConfig) {
        indicatorViews.clear()
        when (indicatorConfig.previewMode) {
            GalleryModels.PreviewMode.PREVIEW_TOAST_ONLY -> {
                indicatorViews.add(binding.emptyText)
                showPageNumberIndicator()
            }
            GalleryModels.PreviewMode.FULL_TOOLBAR -> {
                if (indicatorConfig.numberOfItems > 1) indicatorViews.add(binding.pageIndicator)
                indicatorViews.add(binding.emptyText)
                indicatorViews.add(binding.toolbar)
                showPageNumberIndicator()
                showToolbar()
            }
            else -> hideAllIndicators()
        }
    }

    /**
     * Every event goes to the detector but only a single tap returns true; super still runs so
     * that child views receive the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (gestureDetector?.onTouchEvent(ev) == true) {
            updateIndicatorVisibility()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A null action hides the button and clears its click handler.
     */
    fun setAddListener(action: (() -> Unit)?) {
        binding.primaryFab.run {
            if (action == null) {
                hide()
                setOnClickListener(null)
            } else {
                show()
                setOnClickListener { action() }
            }
        }
    }

    fun setDeleteListener(listener: ((Int) -> Unit)?) {
        binding.secondaryFab.run {
            if (listener == null) {
                hide()
                setOnClickListener(null)
            } else {
                show()
                // Passes the first visible position, or 0 if none is visible.
                setOnClickListener { listener(getValidPosition()) }
            }
        }
    }

    fun setModels(epoxyModels: List<EpoxyModel<*>>) {
        binding.selectionCarousel.setModels(epoxyModels)
        // The dots are shown and sized only for more than one model; with one or none they stay
        // invisible.
        if (epoxyModels.size > 1) {
            binding.pageIndicator.visibility = View.VISIBLE
            binding.pageIndicator.setCount(epoxyModels.size)
        } else {
            binding.pageIndicator.visibility = View.INVISIBLE
        }
    }

    /**
     * The listener is replaced, not added to, and the scroll listener is re-attached once.
     */
    fun setPageChangeListener(listener: ((Int) -> Unit)?) {
        pageSelectedListener = listener
        val epoxyRecyclerView = binding.selectionCarousel
        epoxyRecyclerView.removeOnScrollListener(pageScrollListener)
        epoxyRecyclerView.addOnScrollListener(pageScrollListener)
    }

    fun setActionListener(action: (() -> Unit)?) {
        // A null action leaves the button clickable, but a click then does nothing.
        binding.closeButton.setOnClickListener { action?.invoke() }
    }

    private class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent) = true
    }
}
