/*
 * Turns three-axis sensor readings into shake events: each reading is converted to multiples of
 * standard gravity, and its magnitude is compared with a threshold, calling the registered
 * listener when it is exceeded. Every entry point returns early when
 * CrashReporter.isReported(this) is true and passes any Throwable to CrashReporter.reportCrash.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import crash.CrashReporter
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    interface OnShakeListener {
        fun onShake()
    }

    private var listener: OnShakeListener? = null
    fun setListener(listener: OnShakeListener?) {
        if (CrashReporter.isReported(this)) return
        try {
            this.listener = listener
        }
        catch (e: Throwable) {
            CrashReporter.reportCrash(e, this)
        }
    }
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashReporter.isReported(this)) return
        try {
        }
        catch (e: Throwable) {
            CrashReporter.reportCrash(e, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashReporter.isReported(this)) return
        try {
            // Copied to a local so the null check and the call see the same listener.
            val listener = this.listener
            if (listener != null) {
                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]
                // Acceleration per axis in multiples of standard gravity
                val gX = (x / 9.80665f).toDouble()
                val gY = (y / 9.80665f).toDouble()
                val gZ = (z / 9.80665f).toDouble()
                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
                val shakeThreshold = 2.3
                // Example: a resting reading (0, 0, 9.80665) gives 1.0 g, below 2.3; each reading
                // above about 22.6 m/s² in total fires again.
                if (gForce > shakeThreshold) listener.onShake()
            }
        }
        catch (e: Throwable) {
            CrashReporter.reportCrash(e, this)
        }
    }

    companion object

}
