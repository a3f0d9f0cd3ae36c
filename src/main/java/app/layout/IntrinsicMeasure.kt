/*
 * Extension functions on a0_2 that forward each intrinsic width or height query to the matching
 * method on b1_2.a, passing the receiver along with scope, measurable and the fixed dimension.
 */
package app.layout

import o2.m_2
import o2.n_2
import app.layout.a0_2
import app.layout.b1_2
import app.layout.i_2

fun a0_2.invalidateMeasure() {
    i_2.h(this).i()
}

/**
 * Width queries take a height and height queries take a width.
 */
fun a0_2.minIntrinsicWidth(scope: n_2, measurable: m_2, height: Int): Int =
    b1_2.a.a(this, scope, measurable, height)

fun a0_2.maxIntrinsicWidth(scope: n_2, measurable: m_2, height: Int): Int =
    b1_2.a.b(this, scope, measurable, height)

fun a0_2.minIntrinsicHeight(scope: n_2, measurable: m_2, width: Int): Int =
    b1_2.a.c(this, scope, measurable, width)

fun a0_2.maxIntrinsicHeight(scope: n_2, measurable: m_2, width: Int): Int =
    b1_2.a.d(this, scope, measurable, width)
