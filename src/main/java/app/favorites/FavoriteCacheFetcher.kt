/*
 * Wraps the repository's favorite removal, returning its Completable for the given item type and
 * id.
 */
package app.favorites

import app.clientconfig.SonicRepository
import app.collection.ItemType
import io.reactivex.Completable as b

class FavoriteCacheFetcher(private val sonicRepository: SonicRepository) {
    fun fetchCachedFavorite(favoriteType: ItemType, id: String): b {
        return sonicRepository.removeFavorite(favoriteType, id)
    }
}
