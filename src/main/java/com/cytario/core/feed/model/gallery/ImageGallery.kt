/*
 * Hosts a horizontal image carousel with a dot indicator, a page-number label and a full-screen
 * toolbar, and fades those overlays in and out around user interaction. Callers give it models
 * with setModels, choose which overlays take part with applyIndicatorConfig, and set the page
 * count and current page. Scroll listeners on the carousel react once scrolling settles, updating
 * the label, the dot selection and the page-change callback. Taps seen in dispatchTouchEvent and
 * label updates both run the show-then-fade cycle over indicatorViews, and a nested touch listener
 * shares touchStart with the gallery to keep horizontal swipes in the carousel.
 */
package com.cytario.core.feed.model.gallery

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
import com.airbnb.epoxy.f
import com.airbnb.epoxy.w
import com.cytario.core.feed.model.GalleryDrawableRes
import com.cytario.core.feed.model.GalleryStringRes
import com.cytario.core.feed.model.databinding.ViewUploadSelectionBinding
import com.cytario.core.feed.model.gallery.indicator.IndicatorConfig
import com.cytario.core.feed.model.gallery.indicator.IndicatorType
import com.cytario.core.feed.ui.widget.carousel.UploadSelectionCarousel

class ImageGallery @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
  /**
   * Milliseconds an indicator stays fully visible before fadeOutAndHide starts its 75 ms fade.
   */
  private val hideDelay = 3500L
  /**
   * Horizontal and not reversed; init hands this same instance to the carousel, so both scroll
   * listeners and getValidPosition read positions from it.
   */
  private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
  private val carouselScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
      // Only settled scrolls count, so the label changes once per swipe rather than on every
      // frame; with one item or none, or no position, the label is left as is.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        val position = layoutManager.g()
        val itemCount = rv.adapter?.itemCount ?: 0
        if (!isNoSelection(position) && itemCount > 1) {
          // Position is zero-based, and updatePageText shows it plus one.
          updatePageText(position, binding.selectionCarousel.adapter?.itemCount ?: 0)
        }
      }
    }
  }
  /**
   * Installed by setPageChangeListener; keeps the dot indicator and the external callback in step
   * with the settled page.
   */
  private val indicatorScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        val position = layoutManager.g()
        val itemCount = rv.adapter?.itemCount ?: 0
        if (!isNoSelection(position) && itemCount > 1) {
          binding.galleryIndicator.setSelection(position)
          pageChangeListener?.invoke(position)
        }
      }
    }
  }

  // Keeps the parent from intercepting mostly horizontal swipes while there is more than one item.
  private class CarouselTouchListener(
    private val carousel: UploadSelectionCarousel,
    private val gallery: ImageGallery,
    context: Context
  ) : RecyclerView.OnItemTouchListener {
    /**
     * Always returns false, so the carousel still handles every gesture; this listener only
     * changes whether the parent may intercept.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
      when (e.action) {
        MotionEvent.ACTION_DOWN -> {
          // Records the down point so later MOVE events can compare horizontal and vertical
          // travel.
          gallery.touchStart = e.x to e.y
          if ((rv.adapter?.itemCount ?: 0) > 1) {
            carousel.parent?.requestDisallowInterceptTouchEvent(false)
          }
        }
        MotionEvent.ACTION_MOVE -> {
          if ((rv.adapter?.itemCount ?: 0) > 1) {
            gallery.touchStart?.let { s ->
              if (Math.abs(e.x - s.first) > Math.abs(e.y - s.second)) {
                carousel.parent?.requestDisallowInterceptTouchEvent(true)
              }
            }
          }
        }
        // Only UP clears the start point; after a CANCEL it stays set until the next DOWN
        // overwrites it.
        MotionEvent.ACTION_UP -> gallery.touchStart = null
      }
      return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
  }

  private val binding = ViewUploadSelectionBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Written only by CarouselTouchListener and cleared on ACTION_UP.
   */
  private var touchStart: Pair<Float, Float>? = null
  private var gestureDetector: GestureDetector? = null
  private var pageCount: Int = 0
  /**
   * Like pageCount, read only by showPageIndicatorOnly, so setting either after
   * applyIndicatorConfig does not refresh the label.
   */
  private var currentPage: Int = 0
  private var pageChangeListener: ((Int) -> Unit)? = null
  /**
   * Views that take part in the fade cycle; each applyIndicatorConfig call clears and rebuilds the
   * list.
   */
  private val indicatorViews = arrayListOf<View>()

  init {
    binding.selectionCarousel.apply {
      this.layoutManager = this@ImageGallery.layoutManager
      setPadding(f.b(0, 0))
      this.k(CarouselTouchListener(binding.selectionCarousel, this@ImageGallery, context))
    }
    // Its listener marks single-tap-up as handled, and dispatchTouchEvent uses that result as the
    // cue to show the indicators.
    gestureDetector = GestureDetector(context, TapConsumingGestureListener())
  }

  /**
   * Hidden views fade in from alpha 0 over 150 ms and then schedule fadeOutAndHide, so each ends
   * invisible again after hideDelay.
   */
  private fun animateIndicators() {
    for (view in indicatorViews) {
      if (view.visibility == View.VISIBLE) {
        showIndicatorsAndFade()
      } else {
        view.alpha = 0f
        view.animate()
          .alpha(1f)
          .setDuration(150L)
          .withStartAction(ShowViewRunnable(view))
          .withEndAction(Runnable {
            fadeOutAndHide(view)
          })
          .setInterpolator(androidx.interpolator.view.animation.c())
          .setStartDelay(0L)
          .start()
      }
    }
  }

  /**
   * Falls back to page 0 when the layout manager reports NO_POSITION, so the delete callback never
   * receives -1.
   */
  private fun getValidPosition(): Int {
    var position = layoutManager.g()
    if (isNoSelection(position)) {
      position = 0
    }
    return position
  }

  private fun isAnimationRunning(animation: Animation?): Boolean {
    return if (animation != null) {
      animation.hasStarted() || animation.hasEnded()
    } else {
      false
    }
  }

  private fun showFullScreenToolbar() {
    // In the FULL_TOOLBAR branch this removes the background that showPageIndicatorOnly set just
    // before.
    binding.paginationNumberIndicator.setBackgroundResource(0)
    binding.fullScreenToolbar.visibility = View.VISIBLE
  }

  private fun hideFullScreenToolbar() {
    binding.fullScreenToolbar.visibility = View.INVISIBLE
    binding.paginationNumberIndicator.visibility = View.INVISIBLE
    binding.selectionCarousel.g1(carouselScrollListener)
  }

  private fun showPageIndicatorOnly() {
    binding.fullScreenToolbar.visibility = View.INVISIBLE
    binding.paginationNumberIndicator.setBackgroundResource(GalleryDrawableRes.paginationBackground)
    updatePageText(currentPage, pageCount)
    binding.paginationNumberIndicator.visibility = View.VISIBLE
    binding.selectionCarousel.g1(carouselScrollListener)
    binding.selectionCarousel.l(carouselScrollListener)
  }

  /**
   * Waits hideDelay, fades to alpha 0 over 75 ms, then sets the view INVISIBLE.
   */
  private fun fadeOutAndHide(view: View) {
    view.animate()
      .alpha(0f)
      .setDuration(75L)
      .withEndAction(HideViewRunnable(view))
      .setStartDelay(hideDelay)
      .setInterpolator(androidx.interpolator.view.animation.a())
      .start()
  }

  /**
   * Resets each view to fully shown and cancels its view Animation when isAnimationRunning says
   * so, then schedules a fresh delayed fade, restarting the 3500 ms countdown.
   */
  private fun showIndicatorsAndFade() {
    for (view in indicatorViews) {
      view.visibility = View.VISIBLE
      view.alpha = 1.0f
      view.animation?.let {
        if (isAnimationRunning(it)) {
          it.cancel()
        }
      }
      fadeOutAndHide(view)
    }
  }

  private fun isNoSelection(position: Int) = position == RecyclerView.NO_POSITION

  /**
   * Every label update also re-runs the fade cycle. Example: position 2 with count 5 passes 3 and
   * 5 to the format string.
   */
  private fun updatePageText(position: Int, count: Int) {
    animateIndicators()
    binding.paginationNumberIndicator.text =
      binding.root.resources.getString(GalleryStringRes.pageIndicator).format(
        position + 1,
        count
      )
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    // A tap only triggers the indicators; the event still reaches super, so children receive it as
    // usual.
    if (gestureDetector?.onTouchEvent(event) == true) {
      animateIndicators()
    }
    return super.dispatchTouchEvent(event)
  }

  /**
   * Null is accepted, because indicatorScrollListener invokes the callback with a safe call and
   * still updates the dot selection.
   */
  fun setPageChangeListener(listener: ((Int) -> Unit)?) {
    pageChangeListener = listener
    binding.selectionCarousel.g1(indicatorScrollListener)
    binding.selectionCarousel.l(indicatorScrollListener)
  }

  fun setOnImageClickListener(callback: (() -> Unit)?) {
    binding.imageOverlay.setOnClickListener(ClickCallbackListener(callback))
  }

  fun setCurrentPage(page: Int) {
    currentPage = page
    // Posted to the current thread's Looper, so the selection runs after work already queued
    // there.
    Handler().post {
      binding.galleryIndicator.setSelection(page)
      binding.selectionCarousel.p1(page)
    }
  }

  fun setPageCount(count: Int) {
    pageCount = count
  }

  /**
   * A null callback also clears the click listener; otherwise the button gets an
   * ActionClickListener.
   */
  fun setAddListener(callback: (() -> Unit)?) =
    binding.addButton.let {
      if (callback == null) {
        it.l()
        it.setOnClickListener(null)
      } else {
        it.t()
        it.setOnClickListener(ActionClickListener(callback))
      }
    }

  fun setDeleteListener(listener: ((Int) -> Unit)?) =
    binding.deleteButton.let {
      if (listener == null) {
        it.l()
        it.setOnClickListener(null)
      } else {
        it.t()
        it.setOnClickListener(object : View.OnClickListener {
          override fun onClick(view: View?) {
            // The position is read at click time, so it follows the page currently scrolled to.
            listener.invoke(getValidPosition())
          }
        })
      }
    }

  fun setModels(epoxyModels: List<w<*>>) {
    binding.selectionCarousel.setModels(epoxyModels)
    // With one model or none, the indicator is INVISIBLE and keeps its layout space.
    if (epoxyModels.size > 1) {
      binding.galleryIndicator.visibility = View.VISIBLE
      binding.galleryIndicator.setCount(epoxyModels.size)
    } else {
      binding.galleryIndicator.visibility = View.INVISIBLE
    }
  }

  /**
   * FULL_TOOLBAR adds the dot indicator only when the config's pageCount exceeds 1; any type other
   * than FULL_TOOLBAR and PREVIEW_TOAST_ONLY leaves indicatorViews empty and hides the toolbar and
   * label.
   */
  fun applyIndicatorConfig(indicatorConfig: IndicatorConfig) {
    indicatorViews.clear()
    when (indicatorConfig.type) {
      IndicatorType.FULL_TOOLBAR -> {
        if (indicatorConfig.pageCount > 1) {
          indicatorViews.add(binding.galleryIndicator)
        }
        indicatorViews.add(binding.paginationNumberIndicator)
        indicatorViews.add(binding.fullScreenToolbar)
        showPageIndicatorOnly()
        showFullScreenToolbar()
      }
      IndicatorType.PREVIEW_TOAST_ONLY -> {
        indicatorViews.add(binding.paginationNumberIndicator)
        showPageIndicatorOnly()
      }
      else -> hideFullScreenToolbar()
    }
  }

  /**
   * Used as the start action, so a hidden view becomes visible just as its fade-in begins.
   */
  private class ShowViewRunnable(private val view: View) : Runnable {
    override fun run() {
      view.visibility = View.VISIBLE
    }
  }

  private class HideViewRunnable(private val view: View) : Runnable {
    override fun run() {
      view.visibility = View.INVISIBLE
    }
  }

  private class TapConsumingGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(event: MotionEvent): Boolean {
      return true
    }
  }

  /**
   * A null callback makes clicks on the overlay do nothing.
   */
  private class ClickCallbackListener(private val callback: (() -> Unit)?) : View.OnClickListener {
    override fun onClick(view: View?) {
      callback?.invoke()
    }
  }

  private class ActionClickListener(
    private val callback: () -> Unit,
  ) : View.OnClickListener {
    override fun onClick(view: View?) {
      callback.invoke()
    }
  }
}
