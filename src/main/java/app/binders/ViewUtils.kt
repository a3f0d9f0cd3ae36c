/*
 * View helpers for avatars, grid sizing, pager touch handling, constraint toggling and placeholder
 * text. loadAvatar builds a new loader per call, while the pager and constraint helpers change
 * live view internals in place.
 */
@file:JvmName("ViewUtils")
package app.binders

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import app.ui.models.DimenRes
import app.ui.models.DrawableRes
import app.ui.models.StringRes
import app.ui.models.ViewIds
import com.google.android.material.button.MaterialButton
import image.loading.ImageLoaderDefaults
import image.loading.ImageLoaderFactory
import timber.log.Timber

fun ImageView.loadAvatar(
    url: String?,
    useResource: Boolean,
) {

    // With useResource set, url is ignored and the avatar placeholder drawable loads instead.
    // Otherwise url is passed on as is, null included.
    val source = if (useResource) ImageSource.ResourceImage(DrawableRes.avatarPlaceholder) else ImageSource.UrlImage(url)
    val radius = resources.getDimension(DimenRes.avatarCornerRadius)
    val imageLoader = ImageLoaderFactory.create()
    ImageLoaderDefaults.load(
        loader = imageLoader,
        context = context,
        source = source,
        transformations = listOf(
            ImageTransform.CircleCrop,
            ImageTransform.RoundedCorners(radius, radius, radius, radius)
        ),
        target = ImageCallbacks.ImageViewTarget(this)
    )
}

fun Application.computeGridItemWidth(): Int {
    val aspectRatio = Pair(4, 3)
    // spacing is used only as the result when a screen dimension is zero.
    val spacing = resources.getDimensionPixelSize(DimenRes.gridSpacing)

    val screenWidth = resources.displayMetrics.widthPixels
    val screenHeight = resources.displayMetrics.heightPixels

    // guard against zero
    if (screenWidth == 0 || screenHeight == 0) return spacing

    // convert ratio
    val ratioX = aspectRatio.first.toFloat()
    val ratioY = aspectRatio.second.toFloat()

    // Dividing by 4/3 takes three quarters of the width: a screen 1080 px wide gives 810.
    val adjustedWidth = screenWidth.toFloat() / (ratioX / ratioY)

    return adjustedWidth.toInt()
}

fun MaterialButton.setIconByState(activated: Boolean) {
    val drawable = if (!activated) DrawableRes.iconNotActivated else DrawableRes.iconActivated
    this.setIconResource(drawable)
}

fun ViewPager2.tuneViewPagerScroll() {
    // Reads private fields by reflection; if either name is absent, getDeclaredField throws
    // NoSuchFieldException.
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val oldSlop = touchSlopField.get(recyclerView) as Int

    // Tripling the touch slop makes a drag travel further before the pager starts scrolling, e.g.
    // 8 px becomes 24 px.
    touchSlopField.set(recyclerView, oldSlop * 3)
}

fun LinearLayout.updateConstraintLayout(show: Boolean) {
    try {
        // The parent must be a ConstraintLayout. A failed cast, like any other exception here, is
        // logged and leaves the layout unchanged.
        val constraintLayout: ConstraintLayout = this.parent as ConstraintLayout
        val constraintSet: ConstraintSet = ConstraintSet()

        constraintSet.clone(constraintLayout)
        // The bottom constraint is always cleared, so with show false the view has no bottom link;
        // with show true it is pinned to bottomAnchor's bottom.
        constraintSet.clear(ViewIds.constrainedView, ConstraintSet.BOTTOM)
        if(show) constraintSet.connect(ViewIds.constrainedView, ConstraintSet.BOTTOM, ViewIds.bottomAnchor, ConstraintSet.BOTTOM)
        constraintSet.applyTo(constraintLayout)
    } catch (err: Exception) { Timber.e(err) }
}

fun View.setTouchListener(listener: View.OnTouchListener) {
    setOnTouchListener(listener)
}

fun TextView.setTextOrPlaceholder(
    enableFeature: Boolean,
    content: String?
) {
    val expressionsStr = resources.getString(StringRes.textPlaceholder)
    // The placeholder shows when the feature is off or when content is null or empty.
    text =  if(!enableFeature || content.isNullOrEmpty()) expressionsStr else content
}
