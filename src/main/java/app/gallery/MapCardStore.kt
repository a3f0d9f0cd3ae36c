/*
 * CardStore kept in an in-memory map; put overwrites any earlier state for the same id, and clear
 * empties the map and returns that same map.
 */
package app.gallery

class MapCardStore : CardStore {
    private val cards = mutableMapOf<String, GalleryState>()

    override fun get(cardId: String): GalleryState? = cards[cardId]

    override fun put(cardId: String, state: GalleryState): GalleryState {
        cards[cardId] = state
        return state
    }

    override fun clear() = cards.apply { clear() }
}
