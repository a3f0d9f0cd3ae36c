/*
 * Function type that also reports how many parameters it takes.
 */
package ro0

import kotlin.Function

interface k_2<out R> : Function<R> {
    val arity: Int
}
