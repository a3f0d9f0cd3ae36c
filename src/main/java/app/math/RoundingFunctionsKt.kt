package app.math

/**
 * Gets the sign of [value]. Returns -1 if the value is negative, 1 if the value is positive, and 0
 * if the value is zero.
 */
public fun signInt(value: Int): Int {
    if (value < 0) {
        return -1
    }
    if (value > 0) {
        return 1
    }
    return 0
}

public fun roundDoubleToInt(value: Double): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Out-of-range values clamp to the Int bounds, because converting the Long from Math.round
    // would wrap instead.
    if (value > Int.MAX_VALUE) {
        return Int.MAX_VALUE
    }
    if (value < Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    // Math.round rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
    return Math.round(value).toInt()
}

public fun roundFloatToInt(value: Float): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Math.round(Float) already returns an Int saturated at the Int bounds, so no clamp is needed.
    return Math.round(value)
}

/**
 * Rounds a double-precision floating-point number to the closest long. Throws if the value is NaN.
 */
public fun roundDoubleToLong(value: Double): Long {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}

/**
 * Rounds a single-precision floating-point number to the closest long. Throws if the value is NaN.
 */
public fun roundFloatToLong(value: Float): Long {
    // Widening Float to Double is exact, so the result matches the float's value, and NaN still
    // throws.
    return roundDoubleToLong(value.toDouble())
}
