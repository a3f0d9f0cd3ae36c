package app.platform

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import app.device.DeviceInfo2
import kotlin.reflect.KClass

/**
 * Unwraps ContextWrapper layers until an Activity appears; an application or service context, or a
 * null base, gives null.
 */
fun Context.getActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext ?: return null
    }
    return null
}

/**
 * Depth-first: a child's own subtree is searched before its later siblings, and the first match is
 * returned.
 */
fun <T : Any> ViewGroup.findChildOfType(klass: KClass<out T>): T? {
    for (index in 0 until childCount) {
        val childAt = getChildAt(index)
        // Subclasses match too, so a broad klass returns the first view of any subtype.
        if (klass.java.isInstance(childAt)) {
            return childAt as T
        } else if (childAt is ViewGroup) {
            val found = childAt.findChildOfType(klass)
            if (found != null) {
                return found
            }
        }
    }
    return null
}

inline fun View.getActivityFromView(): Activity? = this.context.getActivity()

/**
 * Checks if the current device is an Android TV device that is not a Fire TV.
 *
 * @return true if it is an Android TV device, otherwise false.
 */
fun Context.isAndroidTv(): Boolean =
    this.isTelevision() && !this.isFireTv()

/**
 * Checks if the current device runs [PlatformType.FIREOS].
 *
 * @return true if device runs [PlatformType.FIREOS], otherwise false.
 */
fun Context.isFireOs(): Boolean =
    this.isTvResource() && getPlatformName() == PlatformType.FIREOS.name

/**
 * Checks if the current device is a Fire TV.
 *
 * @return true if device is a Fire TV, otherwise false.
 */
fun Context.isFireTv(): Boolean =
    this.isTelevision() && this.packageManager.hasSystemFeature("amazon.hardware.fire_tv")

/**
 * Checks if the current Any? is not null.
 *
 * @return true if Any? is not null, otherwise false.
 */
fun Any?.isNotNull(): Boolean = this != null

/**
 * Checks if the current String? is not empty.
 *
 * @return true if String? is not empty, otherwise false.
 */
fun String?.isNotEmpty(): Boolean {
    return !(this == null || this.isEmpty())
}

/**
 * Reads a boolean resource, so its value follows the resource qualifiers chosen for this device.
 */
fun Context.isTvResource(): Boolean = this.resources.getBoolean(LayoutIds.tvResource)

/**
 * Checks if the current device is in television UI mode.
 *
 * @return true if the UI mode type is television, otherwise false.
 */
fun Context.isTelevision(): Boolean {
    return (this.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

/**
 * Anything other than ANDROID or ANDROIDTV, that is FIRETV or FIREOS, maps to the FIREOS family.
 */
fun Context.getPlatformFamilyName(): String =
    when (getPlatformName()) {
        PlatformType.ANDROID.name, PlatformType.ANDROIDTV.name -> PlatformType.ANDROID.name
        else -> PlatformType.FIREOS.name
    }

/**
 * Order matters: Fire TV is tested before the manufacturer, so only non-TV Amazon devices give
 * FIREOS; television mode is checked last.
 */
fun Context.getPlatformName(): String {
    val isAmazon = DeviceInfo2.getManufacturer() == "Amazon"

    return when {
        this.isFireTv() -> PlatformType.FIRETV.name
        isAmazon -> PlatformType.FIREOS.name
        this.isTelevision() -> PlatformType.ANDROIDTV.name
        else -> PlatformType.ANDROID.name
    }
}
