/*
 * Hosts a horizontal image carousel with page dots, a page-number label and a toolbar, and keeps
 * these controls in step with the carousel. A touch listener lets the parent take vertical
 * gestures until a drag turns out to be mainly horizontal. When scrolling settles, the scroll
 * listeners update the dot selection, the page text and the page callback. Indicator views are
 * chosen per config, fade in over 150 ms, stay for 3500 ms and then fade out, and a single tap
 * brings them back. Call setPageCount and setCurrentIndex before setIndicatorConfig, because
 * showing the full-screen controls reads both values.
 */
package com.cytario.tourmalet.feedfeature.feed.epoxymodels.gallery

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
import com.cytario.tourmalet.feedfeature.FeedFeatureDrawables
import com.cytario.tourmalet.feedfeature.R
import com.cytario.tourmalet.feedfeature.databinding.ImageGalleryBinding
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.gallery.indicator.IndicatorConfig
import com.cytario.tourmalet.feedfeature.feed.epoxymodels.gallery.indicator.IndicatorType

class ImageGallery(
    context: Context,
    attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private var onPageSelected: ((Int) -> Unit)? = null
    /**
     * Only setCurrentIndex changes this, and scrolling never does. Only showFullScreenControls
     * reads it, to seed the page text.
     */
    private var currentIndex = 0
    private var pageCount = 0
    /**
     * The ACTION_DOWN point, or null after ACTION_UP. ACTION_MOVE does nothing while it is null.
     */
    private var pendingTouch: Pair<Float, Float>? = null
    /**
     * Delay in milliseconds, used as the start delay before an indicator fades out.
     */
    private val fadeDelay = 3500L
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private var pageTextScrollListener: PageTextScrollListener
    private var dotScrollListener: DotSelectionScrollListener

    /**
     * The views that refreshIndicators and resetIndicatorViews fade. setIndicatorConfig rebuilds
     * this list on each call.
     */
    private val indicatorViews = ArrayList<View>()
    private val gestureListener = SingleTapListener()
    private var gestureDetector: GestureDetector? = null

    private var binding: ImageGalleryBinding

    init {
        pageTextScrollListener = PageTextScrollListener()
        dotScrollListener = DotSelectionScrollListener()
        binding = ImageGalleryBinding.inflate(LayoutInflater.from(context), this, true)

        val carousel = binding.uploadSelectionCarousel
        carousel.layoutManager = layoutManager
        carousel.setPadding(Carousel.Padding(0, 0))
        carousel.k(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Example: a down at (100, 200) and a move to (130, 210) give dX 30 and dY
                        // 10, so the horizontal branch below runs.
                        pendingTouch = e.x to e.y

                        // Let the parent intercept again until a horizontal swipe is detected.
                        if (rv.adapter?.itemCount ?: 0 > 1) {
                            carousel.parent?.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // With zero or one item there is nothing to swipe to, so the parent keeps
                        // control of every gesture.
                        if (rv.adapter?.itemCount ?: 0 > 1) {
                            pendingTouch?.let {
                                val dX = Math.abs(e.x - it.first)
                                val dY = Math.abs(e.y - it.second)
                                if (dX > dY) {
                                    // This will ensure we only receive events from children of the
                                    // Carousel once we detect the beginnings of a horizontal swipe.
                                    carousel.parent?.requestDisallowInterceptTouchEvent(true)
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        pendingTouch = null
                    }
                }
                // Always false, so this listener only watches events and never takes them from the
                // carousel's normal handling.
                return false
            }
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })

        gestureDetector = GestureDetector(context, gestureListener)
    }

    private inner class PageTextScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // The result is checked against NO_POSITION before use. An idle state with no
                    // settled page, or a single item, leaves the text as it was.
                    val position = layoutManager.g()
                    val itemCount = recyclerView.adapter?.itemCount ?: 0

                    if (position.isNoPosition() || itemCount <= 1) {
                        return
                    }

                    // Gets the total from the carousel's adapter again. This is the same adapter
                    // that itemCount just read.
                    updatePageText(
                        position,
                        binding.uploadSelectionCarousel.adapter?.itemCount ?: 0
                    )
                }
            }
        }
    }

    private inner class DotSelectionScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val position = layoutManager.g()
                    val itemCount = recyclerView.adapter?.itemCount ?: 0

                    if (position.isNoPosition() || itemCount <= 1) {
                        return
                    }
                    // Runs only when scrolling stops, so dots and the callback change once per
                    // settled page, not during a drag.
                    binding.galleryIndicator.setSelection(position)
                    onPageSelected?.invoke(position)
                }
            }
        }
    }

    private fun showFullScreenControls() {
        // Hides the toolbar first. FULL_TOOLBAR then calls showToolbar to make it visible again,
        // so keep that call order.
        binding.fullScreenToolbar.visibility = View.INVISIBLE
        binding.paginationNumberIndicator.setBackgroundResource(FeedFeatureDrawables.paginationIndicatorBackground)
        updatePageText(currentIndex, pageCount)
        binding.paginationNumberIndicator.visibility = View.VISIBLE

        // starts listening to whenever the recycler view is scrolled. Detecting scrolling is used
        // as a means of calculating current page.
        binding.uploadSelectionCarousel.h1(pageTextScrollListener)
        binding.uploadSelectionCarousel.l(pageTextScrollListener)
    }

    /**
     * Waits fadeDelay, fades alpha to 0 over 75 ms, then sets the view INVISIBLE. That state makes
     * the next refreshIndicators fade the view in.
     */
    private fun fadeOutTransition(view: View) {

        view.animate()
            .alpha(0.0f)
            .setDuration(75L)
            .withEndAction { hideView(view) }
            .setStartDelay(fadeDelay)
            .setInterpolator(androidx.interpolator.view.animation.a())
            .start()
    }

    private fun hideView(view: View) {
        view.visibility = View.INVISIBLE
    }

    private fun resetIndicatorViews() {
        for (view in indicatorViews) {
            view.visibility = View.VISIBLE
            view.alpha = 1f
            val animation = view.animation
            // Cancels an Animation attached to the view before a new fade-out starts, so the 3500
            // ms countdown begins again from now.
            if (animation.isAnimating()) {
                animation?.cancel()
            }
            fadeOutTransition(view)
        }
    }

    private fun Animation?.isAnimating() = this != null && (hasStarted() || hasEnded())

    private fun updatePageText(newPosition: Int, totalItemCount: Int) {
        refreshIndicators()
        // The label is one-based. Position 2 of 5 items formats the page_indicator string with 3
        // and 5.
        binding.paginationNumberIndicator.text =
            java.lang.String.format(
                binding.root.resources.getString(R.string.page_indicator)
                , newPosition + 1
                , totalItemCount)
    }

    private fun refreshIndicators() {

        for (view in indicatorViews) {
            // indicator already visible. No animations, just reset fade animation
            if (view.visibility == View.VISIBLE) {
                // Any visible view in the list restarts the fade-out timers of all listed views,
                // not only this one.
                resetIndicatorViews()
            } else {
                // animate new indicator
                view.alpha = 0f
                view
                    .animate()
                    .alpha(1f)
                    .setDuration(150L)
                    .withStartAction { view.visibility = View.VISIBLE }
                    .withEndAction { fadeOutTransition(view) }
                    .setInterpolator(androidx.interpolator.view.animation.c())
                    .setStartDelay(0)
                    .start()
            }
        }
    }

    private fun showToolbar() {
        // Removes the label's background, which showFullScreenControls had set.
        binding.paginationNumberIndicator.setBackgroundResource(0)
        binding.fullScreenToolbar.visibility = View.VISIBLE
    }

    private fun hideIndicators() {
        binding.fullScreenToolbar.visibility = View.INVISIBLE
        binding.paginationNumberIndicator.visibility = View.INVISIBLE
        binding.uploadSelectionCarousel.h1(pageTextScrollListener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // SingleTapListener returns true from onSingleTapUp, so each single tap brings the
        // indicators back. The event still goes to super in every case.
        if (gestureDetector?.onTouchEvent(ev) == true) {
            refreshIndicators()
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun getValidPosition(): Int {
        val position = layoutManager.g()
        // Without a settled position this falls back to page 0, so the delete callback always gets
        // an index of 0 or more.
        return if (position.isNoPosition()) 0 else position
    }

    private fun Int.isNoPosition() = this == RecyclerView.NO_POSITION

    // public methods
    fun setCurrentIndex(newIndex: Int) {
        currentIndex = newIndex

        // Handler() binds to the calling thread's Looper. The posted block runs in a later
        // message, so the selection and carousel call happen after the current pass.
        Handler().post {
            binding.galleryIndicator.setSelection(newIndex)
            binding.uploadSelectionCarousel.q1(newIndex)
        }
    }

    fun setPageCount(count: Int) {
        pageCount = count
    }

    fun setIndicatorConfig(config: IndicatorConfig) {

        // Clears the list first, so views from an earlier config stop being faded or shown again
        // by taps.
        indicatorViews.clear()
        when(config.type) {
            IndicatorType.PREVIEW_TOAST_ONLY -> {
                    indicatorViews.add(binding.paginationNumberIndicator)
                    showFullScreenControls()
                }
            IndicatorType.FULL_TOOLBAR -> {

                // With one item there are no dots to show, so the page dots are left out of the
                // fading views.
                if (config.itemCount > 1) {
                    indicatorViews.add(binding.galleryIndicator)
                }

                indicatorViews.add(binding.paginationNumberIndicator)
                indicatorViews.add(binding.fullScreenToolbar)
                showFullScreenControls()
                showToolbar()
            }
            else -> {
                hideIndicators()
            }
        }
    }


    // listens to events that are registered as taps in the base class
    private class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true is what makes dispatchTouchEvent treat a completed single tap as a
         * request to show the indicators.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    fun setAddListener(listener: (() -> Unit)?) {
        val button = binding.addButton
         if (listener == null) {
            button.l()
            button.setOnClickListener(null)
        } else {
            button.s()
            // A new listener replaces the old one on each call, and null removes the click
            // handler.
            button.setOnClickListener { listener.invoke() }
        }
    }

    fun setDeleteListener(listener: ((Int) -> Unit)?) {
        val button = binding.deleteButton
        if (listener == null) {
            button.l()
            button.setOnClickListener(null)
        } else {
            button.s()
            // The position is read at click time, not when the listener is set, so it always names
            // the page shown then.
            button.setOnClickListener { listener(getValidPosition()) }
        }
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        binding.uploadSelectionCarousel.setModels(models)

        // The dots appear only when there is more than one model, and their count matches
        // models.size.
        if (models.size > 1) {
            binding.galleryIndicator.visibility = View.VISIBLE
            binding.galleryIndicator.setCount(models.size)
        } else {
            binding.galleryIndicator.visibility = View.INVISIBLE
        }
    }

    fun setOnPageChangedListener(listener: ((Int) -> Unit)?) {
        // dotScrollListener reads onPageSelected each time scrolling settles, through a safe call,
        // so a null listener just skips the callback.
        onPageSelected = listener
        val carousel: RecyclerView = binding.uploadSelectionCarousel
        carousel.h1(dotScrollListener)
        carousel.l(dotScrollListener)
    }

    fun setBackClickListener(listener: (() -> Unit)?) {
        // A click handler is installed even when listener is null, and clicking then does nothing.
        binding.backButton.setOnClickListener {
            listener?.invoke()
        }
    }
}
