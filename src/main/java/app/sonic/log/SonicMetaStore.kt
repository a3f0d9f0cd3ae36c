package app.sonic.log

import com.veltavo.sonicclient.model.SMeta
import io.reactivex.Observable as s_2

/**
 * SMeta goes in through setMeta and comes out as a stream from metaObservable.
 */
interface SonicMetaStore {
    fun metaObservable(): s_2<SMeta>
    fun setMeta(sMeta: SMeta)
}
