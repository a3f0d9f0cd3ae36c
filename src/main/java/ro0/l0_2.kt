package ro0

import kotlin.reflect.KTypeParameter as m_2
import kotlin.reflect.KVariance as o_2

abstract class l0_2 : m_2 {
    companion object {
        /**
         * Other variance values add no prefix. For example, OUT on T gives "out T".
         */
        fun a(typeParameter: m_2): String = buildString {
            when (typeParameter.variance) {
                o_2.IN -> append("in ")
                o_2.OUT -> append("out ")
                else -> {}
            }
            append(typeParameter.name)
        }
    }
}
