package app.usecase2

import app.sonic.log.SonicMetaStore
import io.reactivex.Observable
import vellalio.RemoteMeta
import vellalio.toRemoteMeta

/**
 * This class is responsible for fetching metaData from Sonic, exposing a transformed Observable
 */
class SonicMetaUseCase(private val sonicMetaHandler: SonicMetaStore) {

    /**
     * @return the meta updates mapped to [RemoteMeta]
     */
    val remoteMeta: Observable<RemoteMeta>
        get() = sonicMetaHandler.metaObservable().map { it.toRemoteMeta() }

}
