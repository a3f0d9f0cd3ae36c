package ro0

import kotlin.Function as d_2

interface k_2<out R> : d_2<R> {
    val arity: Int
}
