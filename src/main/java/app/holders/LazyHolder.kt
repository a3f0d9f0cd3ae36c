package app.holders

import p2.e_2
import p2.m_2

/**
 * Holds a shared [m_2] whose default value is null.
 */
object LazyHolder {
    val instance: m_2<RaceTabFragment?> = e_2.a(NullInitializer)

    /**
     * Supplies the initial null value passed to e_2.a.
     */
    private object NullInitializer : () -> RaceTabFragment? {
        override fun invoke(): RaceTabFragment? = null
    }
}
