/*
 * Contract for receiving a measured size as a Long, constraints and a measure policy.
 */
package app.layout

import o2.b0_2
import o2.s_2
import app.layout.h_2

interface MeasureTarget : h_2 {
    fun setMeasuredSize(size: Long)
    fun setConstraints(constraints: s_2)
    fun setMeasurePolicy(measurePolicy: b0_2)
}
