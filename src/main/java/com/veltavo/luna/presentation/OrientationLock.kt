package com.veltavo.luna.presentation

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import app.di11.KoinModuleProvider
import app.di11.Qualifiers

/**
 * This class handles screen orientation lock behaviour
 */
class OrientationLock : KoinModuleProvider {

    /**
     * Nothing is requested when the feature flag is false, so the activity keeps whatever
     * orientation it already has.
     */
    fun lockOrientation(activity: Activity) {
        val windowAttributes = activity.theme.obtainStyledAttributes(
            intArrayOf(
                android.R.attr.windowIsFloating,
                android.R.attr.windowIsTranslucent
            )
        )
        // Phones are locked to portrait; on API 26 only if the window is neither floating nor translucent
        if (shouldLockOrientation() || hasNoFloatingOrTranslucentWindow(windowAttributes)) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        windowAttributes.recycle()
    }

    private fun hasNoFloatingOrTranslucentWindow(watr: TypedArray): Boolean {
        fun TypedArray.getAttribute(position: Int) = getBoolean(position, false)
        // Indexes 0 and 1 follow the order of the attribute array built in lockOrientation. An
        // attribute the theme does not define reads as false.
        return isFeatureEnabled && !watr.getAttribute(0) && !watr.getAttribute(1)
    }

    /**
     * This is false on API 26 even when the flag is on, so lockOrientation then falls back to the
     * window check.
     */
    private fun shouldLockOrientation() = isFeatureEnabled && sdkLevel != Build.VERSION_CODES.O

    // The qualifier and scope are taken on construction, the value is resolved on first use
    private val isFeatureEnabled: Boolean by run {
        val qualifier = Qualifiers.isPhoneQualifier
        val scope = getKoin()
        lazy { scope.get<Boolean>(Boolean::class, qualifier, null) }
    }
    private val sdkLevel: Int by run {
        val qualifier = Qualifiers.sdkQualifier
        val scope = getKoin()
        lazy { scope.get<Int>(Int::class, qualifier, null) }
    }

    private companion object
}
