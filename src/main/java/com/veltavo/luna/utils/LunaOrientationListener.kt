/*
 * Turns raw degree readings from an OrientationObserver into one of four orientation states and
 * posts changes to orientationLiveData. The instance registers itself on the given Lifecycle: it
 * subscribes and enables the sensor on resume, and disables the sensor and disposes the
 * subscription on pause. refreshOrientation reads the display rotation directly and posts it at
 * once. It also seeds currentOrientation, which the sensor path compares against, so only real
 * changes get posted.
 */
package com.veltavo.luna.utils

import android.content.Context
import android.view.Surface
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.device2.OrientationObserver
import io.reactivex.disposables.Disposable

class LunaOrientationListener(lifecycle: Lifecycle, simpleOrientationListener: OrientationObserver) : LifecycleObserver {

    sealed class Orientation {
        sealed class LandscapeOrientation : Orientation() {
            object LandscapeLeft : LandscapeOrientation()
            object LandscapeRight : LandscapeOrientation()
        }

        sealed class PortraitOrientation : Orientation() {
            object PortraitUp : PortraitOrientation()
            object PortraitDown : PortraitOrientation()
        }
    }

    val orientationLiveData = MutableLiveData<Orientation>()

    private var orientationDisposable: Disposable? = null
    private val orientationSensor = simpleOrientationListener
    private var currentOrientation: Orientation? = null

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Buckets degrees as follows: 0–45 is PortraitUp, 46–135 LandscapeRight, 136–225 PortraitDown
     * and 226–315 LandscapeLeft. Any other value, such as 330 or -1, returns early and leaves all
     * state untouched. For example, 100 maps to LandscapeRight.
     */
    private fun onOrientationChanged(orientationDegree: Int) {
        val newOrientation = when (orientationDegree) {
            in 0..45 -> Orientation.PortraitOrientation.PortraitUp
            in 46..135 -> Orientation.LandscapeOrientation.LandscapeRight
            in 136..225 -> Orientation.PortraitOrientation.PortraitDown
            in 226..315 -> Orientation.LandscapeOrientation.LandscapeLeft
            else -> return
        }

        // While currentOrientation is still null, nothing is posted, so the first sensor reading
        // after construction only records the state. A later reading that differs, say PortraitUp
        // then LandscapeRight, is posted.
        currentOrientation?.apply {
            if (this != newOrientation) orientationLiveData.value = newOrientation
        }

        currentOrientation = newOrientation
    }

    private fun startListening() {
        orientationDisposable = orientationSensor.getOrientationObservable()
            .subscribe { onOrientationChanged(it) }

        orientationSensor.enable()
    }

    private fun stopListening() {
        orientationSensor.disable()
        orientationDisposable?.dispose()
    }

    fun refreshOrientation(context: Context) {
        // get current device rotation
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val currentRotation = windowManager.defaultDisplay.rotation
        // Display rotation maps the landscape sides the other way round from the sensor path.
        // ROTATION_90 gives LandscapeLeft here, while 90 degrees in onOrientationChanged gives
        // LandscapeRight.
        val orientation = when (currentRotation) {
            Surface.ROTATION_0 -> Orientation.PortraitOrientation.PortraitUp
            Surface.ROTATION_90 -> Orientation.LandscapeOrientation.LandscapeLeft
            Surface.ROTATION_180 -> Orientation.PortraitOrientation.PortraitDown
            Surface.ROTATION_270 -> Orientation.LandscapeOrientation.LandscapeRight
            else -> Orientation.PortraitOrientation.PortraitUp
        }

        // Posts unconditionally, even when the value equals the current one. The following line
        // then makes later sensor readings compare against this value.
        orientationLiveData.value = orientation
        currentOrientation = orientation
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopListening()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        startListening()
    }
}
