/*
 * Looks up a Sonic link by its alias and returns the repository's Single unchanged.
 */
package app.usecase2

import app.clientconfig.SonicRepository
import com.veltavo.sonicclient.model.SLink
import io.reactivex.Single

class LinkUseCase(private val sonicRepository: SonicRepository) {

    fun getLink(alias: String): Single<SLink> {
        return sonicRepository.getLinkByAlias(alias)
    }
}
