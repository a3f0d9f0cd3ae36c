/*
 * Binding extensions for post status, images and poll items. loadImage tries a named drawable,
 * then a web URL, then the URL as a drawable name, and falls back to a placeholder. toPercentages
 * turns answer counts into shares that never sum above one. The private color helpers tint buttons
 * and radio options, and the click helper blocks repeat taps for half a second.
 */
@file:JvmName("ViewBindings")
package app.binders

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.country.isWebUrl
import app.feed.model3.PollSection
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import app.image4.PlaceholderState
import app.post2.PostStatus
import app.ui.models.ColorRes
import app.ui.models.DrawableRes
import app.ui.models.StringRes
import com.google.android.material.button.MaterialButton
import image.loading.ImageLoaderDefaults
import image.loading.ImageLoaderFactory
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * These color resource ids are resolved with ContextCompat.getColor by interactionColor and
 * voteColor; setEnabledIconTint also uses disabledColorAttr as a tint resource.
 */
private val enabledColorAttr: Int = ColorRes.colorEnabled
private val disabledColorAttr: Int = ColorRes.colorDisabled
private val votedColorAttr: Int = ColorRes.colorVoted

/**
 * Statuses other than the four listed clear the button text.
 */
fun MaterialButton.setStatusText(status: PostStatus) {
    val value: String = when(status) {
        PostStatus.PENDING -> resources.getString(StringRes.statusPending)
        PostStatus.UPLOADING -> resources.getString(StringRes.statusUploading)
        PostStatus.FAILED -> resources.getString(StringRes.statusFailed)
        PostStatus.REJECTED -> resources.getString(StringRes.statusRejected)
        else -> ""
    }
    text = value
}

/**
 * getIdentifier returns 0 for an unknown name, so a missing or unknown drawableName falls through
 * to url handling.
 */
fun ImageView.loadImage(url: String?, drawableName: String?){
    // local drawable
    val nameIdentifier = if (drawableName != null) resources.getIdentifier(drawableName, "drawable", context.packageName) else 0
    if (nameIdentifier > 0) setImageResource(nameIdentifier)
    else if (!url.isNullOrEmpty()) {
        // is web url
        if (url.isWebUrl()) {
            val imageLoader = ImageLoaderFactory.create()
            ImageLoaderDefaults.load(
                loader = imageLoader,
                context = context,
                source = ImageSource.UrlImage(url),
                placeholder = DrawableRes.imagePlaceholder,
                transformations = listOf(ImageTransform.FitCenter),
                target = ImageCallbacks.ImageViewTarget(this)
            )
            return
        }
        // not web
        // local drawable
        val urlIdentifier = resources.getIdentifier(url, "drawable", context.packageName)
        if (urlIdentifier > 0) {
            val imageLoader = ImageLoaderFactory.create()
            ImageLoaderDefaults.load(
                loader = imageLoader,
                context = context,
                source = ImageSource.ResourceImage(urlIdentifier),
                transformations = listOf(ImageTransform.FitCenter),
                placeholderState = PlaceholderState.Loading,
                target = ImageCallbacks.ImageViewTarget(this)
            )
            return
        }
        setPlaceholderImage()
    } else setPlaceholderImage()
}

private fun ImageView.setPlaceholderImage() { setImageResource(DrawableRes.imagePlaceholder) }

/**
 * Pending and uploading share one color and failed and rejected share another; all other statuses
 * are transparent.
 */
fun CardView.setStatusTint(status: PostStatus) {
    val color: ColorStateList = when (status) {
        PostStatus.PENDING, PostStatus.UPLOADING -> ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.colorStatusPending))
        PostStatus.FAILED, PostStatus.REJECTED -> ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.colorStatusError))
        else -> ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.transparent))
    }
    backgroundTintList = color
}

/**
 * Each share is count / answersCount rounded up to two places, or 0 when both are zero. Each share
 * is clamped to what is left of 1. With counts 1, 1, 1 of 3, each share rounds to 0.34: the first
 * two take 0.68 and the third gets the remaining 0.32.
 */
fun PollSection.toPercentages(): List<Pair<String, Float>> {
    var percentageCount = BigDecimal.ZERO
    return this
        .answers
        .map { answer ->
            val percentage: BigDecimal =
                if(answer.count == 0L && answersCount == 0L) BigDecimal.ZERO
                else BigDecimal.valueOf(answer.count.toDouble() / answersCount)
                    .setScale(2, RoundingMode.CEILING)
            val percentageLeft = (BigDecimal.ONE.subtract(percentageCount))
            // A clamped share is not added to percentageCount, so later answers are checked
            // against the same remainder.
            if(percentage > percentageLeft) answer.text to percentageLeft.toFloat()
            else {
                percentageCount = percentageCount.add(percentage)
                answer.text to percentage.toFloat()
            }
        }
}
private fun interactionColor(context: Context, interactionsEnabled: Boolean): Int {
    return if (interactionsEnabled)
        ContextCompat.getColor(context, enabledColorAttr)
    else
        ContextCompat.getColor(context, disabledColorAttr)
}

/**
 * Disabled wins over voted: a voted option on a disabled poll still gets the disabled color.
 */
private fun voteColor(context: Context, votingEnabled: Boolean, votedThisOption: Boolean): Int {
    return when {
        !votingEnabled -> ContextCompat.getColor(context, disabledColorAttr)
        !votedThisOption -> ContextCompat.getColor(context, enabledColorAttr)
        else -> ContextCompat.getColor(context, votedColorAttr)
    }
}

fun View.setHidden(hidden: Boolean) {
    visibility = if (hidden) View.GONE else View.VISIBLE
}
/** Marks the view activated, so its state-list drawable shows the active look. */
fun View.setActive(active: Boolean) {
    isActivated = active
}
fun ImageButton.setEnabledWithTint(enabled: Boolean) {
    isEnabled = enabled
    // Clickability follows enabled, and the color filter tints the icon with the enabled or
    // disabled color.
    isClickable = enabled
    setColorFilter(interactionColor(context, enabled))
}

fun MaterialButton.setEnabledIconTint(enabled: Boolean) {
    isEnabled = enabled
    // Passing null drops the tint when enabled, so the icon shows its own colors.
    if (!enabled) setIconTintResource(disabledColorAttr) else setIconTint(null)
}

fun View.setOnClickWithDebounce(onClick: (View) -> Unit) {
    // Disabled views do not dispatch clicks, so taps within the 500 ms window are dropped. Each
    // click posts its own re-enable on the main looper.
    setOnClickListener { clickedView ->
        // Disable the view so no more clicks can happen
        clickedView.isEnabled = false

        // Execute user-defined logic
        onClick(this)

        // Re-enable after a delay (500 ms)
        Handler(Looper.getMainLooper()).postDelayed({
            clickedView.isEnabled = true
        }, 500)
    }
}


/**
 * A locked option keeps its enabled look but ignores taps; its text color comes from voteColor.
 */
fun RadioButton.setOptionState(enabled: Boolean, locked: Boolean, voted: Boolean) {
    this.isEnabled = enabled
    this.isClickable = enabled && !locked
    this.setTextColor(voteColor(context, enabled, voted))
}
