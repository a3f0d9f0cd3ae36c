/*
 * Holds one Waiter in a field and names it in toString.
 */
package app.channels

import kotlinx.coroutines.Waiter

internal class WaiterHolder(
    @JvmField val waiter: Waiter,
) {
    override fun toString(): String = "WaiterEB($waiter)"
}
