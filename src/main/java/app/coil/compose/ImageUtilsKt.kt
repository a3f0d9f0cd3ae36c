/*
 * Small helpers that clamp a size into bounds read from a packed Long, round a packed float size
 * to whole numbers, map a content scale to FIT or FILL, and turn any model into an x6.g_2.
 */
package app.coil.compose

import androidx.compose.ui.platform.l0_2

import kotlin.math.roundToInt

import l1.l_2
import l1.n_2

import l3.b_2
import l3.q_2

val zeroConstraints: Long = b_2.b.c(0, 0)

fun Long.coerceHeight(height: Float): Float {
    return height.coerceIn(
        b_2.o(this).toFloat(),
        b_2.m(this).toFloat()
    )
}

fun Long.coerceWidth(width: Float): Float {
    return width.coerceIn(
        b_2.p(this).toFloat(),
        b_2.n(this).toFloat()
    )
}

fun requestOf(model: Any?, composer: l_2, changed: Int): x6.g_2 {
    if (n_2.O()) {
        n_2.Z(1151830858, changed, -1, "coil.compose.requestOf (Utils.kt:21)")
    }
    // An x6.g_2 model is returned as is, while anything else, null included, is wrapped with the
    // model.
    return if (model is x6.g_2) {
        model
    } else {
        x6.g_2.a_2(composer.H(l0_2.g())).b(model).a()
    }
}

/**
 * roundToInt sends halves upward, so 2.5f becomes 3, and it throws on NaN.
 */
fun Long.toIntSize(): Long {
    return q_2.a(
        a2.l_2.i(this).roundToInt(),
        a2.l_2.g(this).roundToInt()
    )
}

fun o2.f_2.toScale(): y6.h_2 {
    val companion = o2.f_2.a
    return if (this == companion.d() || this == companion.e()) {
        y6.h_2.FIT
    } else {
        y6.h_2.FILL
    }
}
