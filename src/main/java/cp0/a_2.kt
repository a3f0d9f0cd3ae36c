/*
 * Keeps a fixed set made by passing six b0_2 constants through b_2.m, plus a single value made
 * from b0_2.j. It also checks a class's annotations through a visitor.
 */
package cp0

import eq0.b_2
import eq0.c_2
import gp0.a1_2
import op0.a0_2
import op0.b0_2
import xp0.r_2

public object a_2 {
    /**
     * LinkedHashSet keeps the listed order and drops any duplicates.
     */
    private val b: Set<b_2> =
        listOf<c_2>(
            b0_2.a,
            b0_2.k,
            b0_2.l,
            b0_2.d,
            b0_2.f,
            b0_2.i,
        ).mapTo(LinkedHashSet()) { b_2.m(it) }

    private val c: b_2 = b_2.m(b0_2.j)

    public fun a(): b_2 = c

    public fun b(): Set<b_2> = b

    // Visits the class annotations and reports whether one of them is the id given by a0_2.
    public fun c(klass: r_2): Boolean {
        // Set inside the callback, so its value is read only after klass.b returns.
        var result = false
        klass.b(
            object : r_2.c_2 {
                override fun c(classId: b_2, source: a1_2): r_2.a_2? {
                    if (classId == a0_2.a()) {
                        result = true
                    }
                    return null
                }

                override fun a() {
                }
            },
            null,
        )
        return result
    }
}
