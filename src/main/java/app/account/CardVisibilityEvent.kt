/*
 * Holds a card id and its visible percentage, which defaults to 100.
 */
package app.account

class CardVisibilityEvent(
    val cardId: String,
    val percentVisible: Float = 100f
)
