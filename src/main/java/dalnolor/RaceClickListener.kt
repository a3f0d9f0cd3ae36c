/*
 * Wraps a lambda so the adapter can hand a tapped Race back to the screen that built it.
 */
package dalnolor

import app.details.Race

class RaceClickListener(private val clickListener: (race: Race) -> Unit) {
    fun onItemClick(itemId: Race) = clickListener(itemId)
}
