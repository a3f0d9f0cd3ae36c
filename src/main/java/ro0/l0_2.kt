/*
 * The companion renders a type parameter as source text: an in or out prefix for its variance,
 * then its name, e.g. "out T". Invariant parameters get the name alone.
 */
package ro0

import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance

abstract class l0_2 : KTypeParameter {
    companion object {
        fun a(typeParameter: KTypeParameter): String = buildString {
            when (typeParameter.variance) {
                KVariance.IN -> append("in ")
                KVariance.OUT -> append("out ")
                else -> {}
            }
            append(typeParameter.name)
        }
    }
}
