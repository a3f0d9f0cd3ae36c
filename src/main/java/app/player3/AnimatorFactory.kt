/*
 * Builds ObjectAnimators that step an int property of any target through the given values at a
 * constant, linear rate.
 */
package app.player3

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator

class AnimatorFactory {
    fun createIntAnimator(target: Any?, propertyName: String, vararg values: Int): ObjectAnimator {
        return ObjectAnimator.ofInt(target, propertyName, *values).apply {
            interpolator = LinearInterpolator()
        }
    }
}
