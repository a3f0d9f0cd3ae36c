/*
 * Passes collection requests by id, with or without filter pairs, straight to the Sonic repository
 * and returns its Flowable unchanged.
 */
package app.usecase2

import app.clientconfig.SonicRepository
import app.errors5.LunaErrorMapper
import com.veltavo.sonicclient.model.SCollection
import io.reactivex.Flowable

class CollectionUseCase (private val sonicRepository: SonicRepository, private val lunaErrorMapper: LunaErrorMapper) {

    fun getCollection(collectionId: String): Flowable<SCollection> {
        return sonicRepository.getCollection(collectionId)
    }

    /**
     * The filters are forwarded exactly as given, and the repository decides what they mean.
     */
    fun getFilteredCollection(collectionId: String, filters: Map<String, String>): Flowable<SCollection> {
        return sonicRepository.getFilteredCollection(collectionId, filters)
    }
}
