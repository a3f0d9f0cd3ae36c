/*
 * Holds a card id and a source that reads as empty when null.
 */
package app.di3

class CardSource(val cardId: String, source: String?) {
    private val rawSource: String? = source

    val source: String
        get() = rawSource ?: ""

}
