/*
 * Stores a gallery state per card id; put returns the stored state.
 */
package app.gallery

interface CardStore {
    fun get(cardId: String): GalleryState?

    fun put(
        cardId: String,
        state: GalleryState,
    ): GalleryState

    fun clear(): Map<String, GalleryState>
}
