package app.text

import k1.d_2

/**
 * True exactly when d_2.f returns false for this value and d_2.a.b().
 */
fun Int.isFlagUnset(): Boolean {
    return d_2.f(this, d_2.a.b()).not()
}
