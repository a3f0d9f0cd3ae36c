/*
 * Interpolates linearly between two bounds by a fraction, for floats and, with rounding, for ints.
 */
package app.math.lerp

import app.math.roundDoubleToInt

/**
 * Linear interpolation
 */
fun lerpFloat(start: Float, stop: Float, fraction: Float) =
    (1 - fraction) * start + fraction * stop

/**
 * Only the scaled offset is rounded; start is added unchanged.
 */
fun lerpInt(
    start: Int,
    stop: Int,
    fraction: Float
) = start +
            roundDoubleToInt(
                (stop - start) * fraction.toDouble()
            )
